/*
 * Plays a chosen audio file and transcribes it by streaming the file's bytes to an NlsClient
 * speech transcriber, collecting each finished sentence into an editable text box. The file path
 * comes from the "filename" intent extra. setView prepares a MediaPlayer on it, a one-second timer
 * moves the seek bar and clock from the player position, and setViewState redraws the play and
 * transcribe buttons. The transcribe button streams the file on an IO thread through
 * speechTranscriber, which startNls can create only after loadToken has filled CreateToken.token.
 * Results arrive through onSentenceEnd, and the copy, export and translate buttons act on the text
 * box contents.
 */
package com.syritec.rtcharacter.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechTranscriber;
import com.alibaba.idst.util.SpeechTranscriberCallback;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.MyApplication;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.translate.TranslateActivity;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.utils.CreateToken;
import com.syritec.rtcharacter.bean.SpeechMessage;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The activity is its own SpeechTranscriberCallback, so every transcriber session started in
 * startNls reports back to the methods below.
 */
public class SpeechFileFragment extends AppCompatActivity implements SpeechTranscriberCallback {
    private ImageView header_back;
    private TextView header_title;

    TextView speech_file_name;
    TextView speech_file_state;
    TextView speech_file_pro_state;
    AppCompatSeekBar speech_file_seekbar;
    EditText speech_file_show;
    TextView speech_file_tran;
    TextView speech_file_copy;
    TextView speech_file_exit;
    TextView speech_file_btn;
    TextView speech_file_player;
    TextView speech_file_time;

    /**
     * Created with the activity, prepared in setView, and released and set to null in onDestroy;
     * setViewState checks for that null.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    String filename;

    Disposable loopAnim;
    public static int MAXSPEECHSIZE = 50;
    private NlsClient client;

    /**
     * Shared by the UI thread, the IO streaming task and the failure callback. Null means no open
     * session, and startNls is what sets it.
     */
    SpeechTranscriber speechTranscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is coloured white with dark icons before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setStatusBarColor(this, Color.WHITE);
            BarUtils.setStatusBarLightMode(this, true);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_speech_file);
        // Views must be found before setListener, which already calls setViewState on them, and
        // setView must prepare the player before the seek bar can take its duration as its
        // maximum.
        findView();
        setListener();
        setView();
        loadToken();
    }

    private void setView() {
        header_title.setText("文件转写");
        // A missing extra leaves filename null, and new File then throws NullPointerException.
        filename = getIntent().getStringExtra("filename");
        speech_file_name.setText(new File(filename).getName());
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(filename);
            mPlayer.setLooping(false);
            // Synchronous prepare makes getDuration usable on the next line, so the seek bar's
            // range is in milliseconds, the same unit the timer feeds it.
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        speech_file_seekbar.setMax(mPlayer.getDuration());

    }

    private void setListener() {
        header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Copies the text box to the clipboard, or shows "content is empty" and stops.
        speech_file_copy.setOnClickListener(view -> {
            String message = speech_file_show.getText().toString();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort("内容为空，不可复制文本");
                return;
            } else {
                ClipboardUtils.copyText(message);
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort("复制成功");
                ApiUtils.report("外部音频-复制文本button");
            }

        });
        speech_file_exit.setOnClickListener(view -> {

            String content = speech_file_show.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("内容为空，不可导出文本");
                return;
            }
            // Each export overwrites the same tmp.txt in the app's documents folder, then offers
            // it as a text/plain stream through the system share chooser.
            File file = new File(PathUtils.getExternalAppDocumentsPath(), "tmp.txt");
            FileIOUtils.writeFileFromString(file, content);
            Uri uri = UriUtils.file2Uri(file);
            ShareCompat.IntentBuilder.from(this)
                    .addStream(uri)
                    .setType("text/plain")
                    .setChooserTitle(R.string.app_name)
                    .startChooser();
            ApiUtils.report("外部音频-导出文本button");

        });
        speech_file_tran.setOnClickListener(view -> {
            String textResult = speech_file_show.getText().toString();
            if (TextUtils.isEmpty(textResult)) {
                ToastUtils.showShort("内容为空");
                return;
            }
            // Hands the current text to TranslateActivity as the "textResult" extra.
            Intent intent = new Intent(this, TranslateActivity.class);
            intent.putExtra("textResult", textResult);
            startActivity(intent);
            ApiUtils.report("外部音频-翻译button");
        });

        speech_file_player.setOnClickListener(view -> {
            // Users who are neither VIP nor marked free are told to recharge, and the screen
            // closes with RESULT_OK.
            if (!SharedPUtils.getIsVip(this) && !HomeActivity.isUserFree) {
                Toast.makeText(this, "请先充值", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            // Starting after a pause resumes from the paused position, because the player is
            // prepared once and never reset here.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                // 如果还没播放完，就继续播放
                mPlayer.start();
            }
            setViewState();
            ApiUtils.report("外部音频-播放按钮:" + mPlayer.isPlaying());
        });
        speech_file_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The progress set by the timer arrives with fromUser false and
                // must not seek the player back onto itself.
                if (fromUser) {
                    mPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Uses the same VIP or free-user gate as playback.
        speech_file_btn.setOnClickListener(view -> {
            SharedPUtils.getIsVip(this);
            if (!SharedPUtils.getIsVip(this) && !HomeActivity.isUserFree) {
                Toast.makeText(this, "请先充值", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            // Disabling the button blocks a second stream while one is running, and setViewState
            // reads this enabled flag to choose the button's icon.
            view.setEnabled(false);
            speech_file_btn.setText("转写中");
            speech_file_show.setText("");
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws IOException {
                    // startNls leaves speechTranscriber null while CreateToken.token is still
                    // empty, so a tap before the token arrives sends nothing. onSuccess still
                    // re-enables the button, as onFail does when the file cannot be read.
                    if (speechTranscriber == null) {
                        startNls();
                    }
                    if (speechTranscriber == null) {
                        return null;
                    }
                    FileInputStream fis = new FileInputStream(filename);
                    try {
                        // The file's bytes are sent as they are, with no decoding, in 3200-byte
                        // chunks.
                        byte[] bytes = new byte[3200];
                        int len = fis.read(bytes);
                        // onTaskFailed and onDestroy clear the field on other threads, so each
                        // pass reads it once; sending ends when it has been cleared.
                        SpeechTranscriber transcriber = speechTranscriber;
                        while (len != -1 && transcriber != null) {
                            transcriber.sendAudio(bytes, len);
                            len = fis.read(bytes);
                            // Pacing: getSleepDelta(3200, 16000) is 100 ms per chunk. At the end,
                            // read returns -1 and the delta becomes -80000 / 2560000, which is 0.
                            SystemClock.sleep(getSleepDelta(len, 16000));
                            transcriber = speechTranscriber;
                        }
                        // With the whole file sent, stopping makes the session finish its last
                        // sentence and close; the next tap opens a new one.
                        if (transcriber != null) {
                            transcriber.stop();
                            speechTranscriber = null;
                        }
                    } finally {
                        fis.close();
                    }
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    speech_file_btn.setEnabled(true);
                    speech_file_btn.setText("开始转写");
                    setViewState();
                }

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    // Failure takes the same path as success, so the button is re-enabled and
                    // relabelled either way.
                    onSuccess(null);
                }
            });
            // Redraws at once so the disabled button shows its busy icon while the IO task runs.
            setViewState();
            ApiUtils.report("外部音频-转写按钮");
        });
        // Ticks once a second on the main thread until onDestroy disposes it.
        loopAnim = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    int position = mPlayer.getCurrentPosition();

                    // While the seek bar has focus, the timer leaves its progress alone so it does
                    // not fight a drag in progress.
                    if (!speech_file_seekbar.hasFocus()) {
                        speech_file_seekbar.setProgress(position);
                    }

                    int second = position / 1000;

                    //设置当前播放的位置
                    speech_file_time.setText(String.format("%02d:%02d:%02d", second / 60 / 60, second / 60 % 60, second % 60));
                    setViewState();
                });
        setViewState();

    }

    /**
     * The play button shows the audio_start icon with "tap to pause" while playing, and audio_stop
     * with "start playing" otherwise.
     */
    final void setViewState() {
        if (mPlayer == null) {
            return;
        }
        Drawable drawable;
        if (mPlayer.isPlaying()) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.audio_start);
            speech_file_player.setText("点击暂停");
        } else {
            drawable = ContextCompat.getDrawable(this, R.mipmap.audio_stop);
            speech_file_player.setText("开始播放");
        }
        // setCompoundDrawables draws using the drawable's own bounds, so each icon is given a 100
        // dp square first.
        int pixel = AutoSizeUtils.dp2px(this, 100);
        drawable.setBounds(0, 0, pixel, pixel);
        speech_file_player.setCompoundDrawables(null, drawable, null, null);

        // An enabled transcribe button means idle (audio_stop icon). A disabled one means
        // streaming is in progress (audio_start icon).
        if (speech_file_btn.isEnabled()) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.audio_stop);
        } else {
            drawable = ContextCompat.getDrawable(this, R.mipmap.audio_start);
        }
        drawable.setBounds(0, 0, pixel, pixel);
        speech_file_btn.setCompoundDrawables(null, drawable, null, null);

    }

    /**
     * The formula reduces to dataSize * 500 / sampleRate, which is the playing time in
     * milliseconds when each frame is two bytes. Example: 3200 bytes at 16000 gives 100.
     */
    public int getSleepDelta(int dataSize, int sampleRate) {
        // dataSize: byte, sampleRate: frame per second
        return (dataSize * 10 * 8000) / (160 * sampleRate);
    }

    @Override
    public void onSentenceBegin(String text, int i) {

    }

    @Override
    public void onSentenceEnd(String text, int i) {
        // Each finished sentence arrives as JSON. Messages without a payload or a result are
        // dropped, and the rest are appended to the text box without a separator.
        SpeechMessage speechMessage = GsonUtils.fromJson(text, SpeechMessage.class);
        if (speechMessage.getPayload() == null) {
            return;
        }
        if (speechMessage.getPayload().getResult() == null) {
            return;
        }
        if (speech_file_show != null) {
            // post runs the append on the text box's UI thread, whichever thread delivered the
            // callback.
            speech_file_show.post(() -> speech_file_show.append(speechMessage.getPayload().getResult()));
        }
    }

    @Override
    public void onTranscriptionStarted(String s, int i) {

    }

    @Override
    public void onTranscriptionResultChanged(String s, int i) {

    }

    @Override
    public void onTranscriptionCompleted(String s, int i) {

    }

    @Override
    public void onChannelClosed(String s, int i) {

    }

    @Override
    public void onTaskFailed(String s, int i) {
        // Clearing the field ends the streaming loop on its next pass. retry is decremented before
        // the test, so starting from 3 only two restarts happen.
        LogUtils.d(s, i);
        speechTranscriber = null;
        if (--retry > 0) {
            startNls();
        }

    }

    @Override
    protected void onDestroy() {
        // Releasing the player before the null assignment frees its native resources. Disposing
        // the timer stops further ticks.
        super.onDestroy();
        mPlayer.release();
        mPlayer = null;
        if (loopAnim != null && !loopAnim.isDisposed()) {
            loopAnim.dispose();
        }
        if (speechTranscriber != null) {
            // Stopping an open session here ends the IO loop, which rereads the field on each pass
            // and finds it null.
            speechTranscriber.stop();
        }
        speechTranscriber = null;
    }

    private void findView() {
        header_back = findViewById(R.id.header_back);
        header_title = findViewById(R.id.header_title);
        speech_file_name = findViewById(R.id.speech_file_name);
        speech_file_state = findViewById(R.id.speech_file_state);
        speech_file_pro_state = findViewById(R.id.speech_file_pro_state);
        speech_file_seekbar = findViewById(R.id.speech_file_seekbar);
        speech_file_show = findViewById(R.id.speech_file_show);
        speech_file_tran = findViewById(R.id.speech_file_tran);
        speech_file_copy = findViewById(R.id.speech_file_copy);
        speech_file_exit = findViewById(R.id.speech_file_exit);
        speech_file_btn = findViewById(R.id.speech_file_btn);
        speech_file_player = findViewById(R.id.speech_file_player);
        speech_file_time = findViewById(R.id.speech_file_time);
    }

    /**
     * Failure-restart budget for the activity's whole lifetime; nothing here resets it.
     */
    int retry = 3;

    private void loadToken() {
        // The token is fetched on a plain background thread into the static CreateToken.token.
        // Until it lands, startNls creates no transcriber.
        new Thread(() -> CreateToken.token = CreateToken.getToken()).start();
    }

    /**
     * Called from the IO task and from onTaskFailed. One client is reused, and each call with a
     * token opens a new session whose callbacks go to this activity.
     */
    final void startNls() {
        if (client == null) {
            client = new NlsClient();
        }
        if (TextUtils.isEmpty(CreateToken.token)) {
            return;
        }

        // Every session is configured with the token, the app key, punctuation, number
        // normalization and final results only, before start opens it.
        speechTranscriber = client.createTranscriberRequest(this);
        speechTranscriber.setToken(CreateToken.token);

        speechTranscriber.setAppkey("YOUR_APP_KEY");

        ///<可选功能> 设置是否返回中间识别结果.
        speechTranscriber.enableIntermediateResult(false);

        ///<可选功能> 设置是否添加标点.
        speechTranscriber.enablePunctuationPrediction(true);

        ///<可选功能> 设置是否打开ITN：中文数字转阿拉伯数字.
        speechTranscriber.enableInverseTextNormalization(true);

        ///启动语音服务.
        speechTranscriber.start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 128 with RESULT_OK refreshes the stored user state and then calls
        // MyApplication.update.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            setState();
            MyApplication.update();
        }

    }

    private void setState() {
        try {
            // Reads the stored success flag and login fields and writes the same values back. Any
            // exception is caught and ignored.
            SharedPUtils.setUserSuccess(this, SharedPUtils.getUserSuccess(this));
            UserBean.User user = SharedPUtils.getUserLogin(this);
            if (user != null) {
                SharedPUtils.setUserLogin(this, user.getNickname(), user.getToken(), user.getHeadimgurl(), user.getSex(), user.getUserid());
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
