/*
 * Records speech, streams it to a cloud transcriber and appends each finished sentence to an
 * editable text box, while also copying the raw microphone bytes into a cache file. The session
 * state rests on two fields. The transcriber is non-null while recognition runs, and the cache
 * stream is non-null while a session is open. Start, pause and stop move between recording, paused
 * and idle, and setViewState picks the visible buttons from that pair. Saving turns the cache into
 * a WAV file and uploads it, while copy, share and translate act only on the text. An isSave flag
 * tracks unsaved work and decides whether stop and back ask for confirmation first.
 */
package com.syritec.rtcharacter.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechTranscriberWithRecorder;
import com.alibaba.idst.util.SpeechTranscriberWithRecorderCallback;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.subutil.util.network.HomeService;
import com.blankj.subutil.util.network.HttpResult;
import com.blankj.subutil.util.network.RDClient;
import com.blankj.subutil.util.network.RequestCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.huawei.android.hms.agent.common.IOUtils;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.MyApplication;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.translate.TranslateActivity;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.audio.WavHelper;
import com.syritec.recordtrancharacter.dialog.PromptDialog;
import com.syritec.recordtrancharacter.utils.AppSPUtils;
import com.syritec.recordtrancharacter.utils.CreateToken;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.rtcharacter.bean.SpeechMessage;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import jaygoo.widget.wlv.WaveLineView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SpeechTranscriberFragment extends AppCompatActivity implements SpeechTranscriberWithRecorderCallback, View.OnClickListener {
    /**
     * Ticks once per second on the main thread for the whole life of the screen and is disposed in
     * onDestroy.
     */
    Disposable loopAnim;
    private NlsClient client;
    /**
     * Set true by the first start tap on a VIP or free account and never cleared, so after that
     * tap the save button no longer refuses for lack of a recording.
     */
    private boolean isRecord = false;
    private WaveLineView speech_waveline;
    private SpeechTranscriberWithRecorder speechTranscriber;
    private TextView speech_state;
    private TextView speech_pro_state;
    private EditText speech_show;
    private ScrollView speech_scroll;
    private TextView speech_tran;
    private TextView speech_save;
    private TextView speech_copy;
    private TextView speech_exit;
    private TextView speech_btn_start;
    private TextView speech_btn_pause;
    /**
     * Elapsed recording seconds, advanced by the timer only while a transcriber exists and reset
     * to zero by stopRecording.
     */
    private long time;
    private TextView speech_time;
    private TextView speech_btn_stop;
    private ViewGroup speech_btn_space;
    private ImageView header_back;
    private TextView header_title;
    private String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Smvoice/voice/";
    /**
     * True when nothing is unsaved. onVoiceData and every text change set it false, and it returns
     * to true only in stopRecording or after a WAV has been written in saveWav.
     */
    private boolean isSave = true;
    /**
     * Raw PCM is written to this file while recording; mSaveCacheFile is where it is copied just
     * before conversion to WAV.
     */
    File mCacheFile = new File(PathUtils.getExternalAppCachePath(), "tmp.sm");
    File mSaveCacheFile = new File(PathUtils.getExternalAppCachePath(), "tmp.aaa");
    FileOutputStream mCacheOutFile = null;
    private ProgressBar speech_seekbar;
    /**
     * Character limit that setViewState compares against the text length; it is public and static,
     * so it is shared by every instance.
     */
    public static int MAXSPEECHSIZE = Integer.MAX_VALUE ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setStatusBarColor(this, Color.WHITE);
            BarUtils.setStatusBarLightMode(this, true);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_speech_transcriber);
        speech_waveline = findViewById(R.id.speech_waveline);
        speech_state = findViewById(R.id.speech_state);
        speech_pro_state = findViewById(R.id.speech_pro_state);
        speech_time = findViewById(R.id.speech_time);
        header_back = findViewById(R.id.header_back);
        header_title = findViewById(R.id.header_title);
        speech_show = findViewById(R.id.speech_show);
        speech_scroll = findViewById(R.id.editTextTextPersonName);
        speech_tran = findViewById(R.id.speech_tran);
        speech_save = findViewById(R.id.speech_save);
        speech_copy = findViewById(R.id.speech_copy);
        speech_exit = findViewById(R.id.speech_exit);
        speech_btn_start = findViewById(R.id.speech_btn_start);
        speech_btn_pause = findViewById(R.id.speech_btn_pause);
        speech_btn_stop = findViewById(R.id.speech_btn_stop);
        speech_btn_space = findViewById(R.id.speech_btn_space);
        speech_seekbar = findViewById(R.id.speech_seekbar);
        speech_waveline.startAnim();
        header_title.setText("实时转写");

        // The counter is formatted as hours, minutes and seconds. For example, time 3725 gives
        // 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, so the label shows 01:02:05.
        loopAnim = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (speechTranscriber != null) {
                time++;
            }
            speech_time.setText(String.format("%02d:%02d:%02d", time / 60 / 60, time / 60 % 60, time % 60));
        });
        setListener();
        loadToken();
        setViewState();
        // Clears leftover cache files from an earlier session, so a new recording never starts
        // from stale audio.
        FileUtils.createOrExistsDir(mCacheFile.getPath());
        FileUtils.delete(mCacheFile);
        FileUtils.delete(mSaveCacheFile);
    }

    private void setListener() {
        header_back.setOnClickListener(v -> onBackPressed());
        speech_save.setOnClickListener(v -> {
            if (TextUtils.isEmpty(speech_show.getText().toString())) {
                Toast.makeText(this, "内容为空，跳过保存", Toast.LENGTH_SHORT).show();
                return;
            }
            ApiUtils.report("录音转写-保存音频button");
            // Saving needs both a start tap and unsaved work. Text typed after the last save also
            // counts as unsaved, because any edit sets isSave false.
            if (isSave == false && isRecord) {
                saveWav();
            } else {
                ToastUtil.showLoginToast("您还未录制音频");
            }

        });

        speech_copy.setOnClickListener(v -> {
            String text = speech_show.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("内容为空，不可复制文本");
                return;
            }
            ClipboardUtils.copyText(text);
            ToastUtils.showShort("复制成功");
            ApiUtils.report("录音转写-复制文本button");
        });

        speech_exit.setOnClickListener(v -> {
            String text = speech_show.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("内容为空，不可导出文本");
                return;
            }
            // Each export overwrites the same tmp.txt in the app documents folder, then offers it
            // to a share chooser as plain text.
            File file = new File(PathUtils.getExternalAppDocumentsPath(), "tmp.txt");
            FileIOUtils.writeFileFromString(file, text);
            Uri uri = UriUtils.file2Uri(file);
            ShareCompat.IntentBuilder.from(this)
                    .addStream(uri)
                    .setType("text/plain")
                    .setChooserTitle(R.string.app_name)
                    .startChooser();
            ApiUtils.report("录音转写-导出文本button");
        });
        speech_tran.setOnClickListener(v -> {
            String text = speech_show.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("内容为空");
                return;
            }
            // The translate screen receives the current text under the extra key textResult.
            Intent intent = new Intent(SpeechTranscriberFragment.this, TranslateActivity.class);
            intent.putExtra("textResult", text);
            startActivity(intent);
            ApiUtils.report("录音转写-翻译button");

        });
        // The bar's range is 300. With 450 characters the bar is simply full, while the label
        // still reads 450文字.
        speech_seekbar.setMax(300);
        speech_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                speech_seekbar.setProgress(s.length());
                speech_pro_state.setText(String.format("%d文字", s.length()));
                // This runs for typed edits, for appended sentences and for the clear done by
                // stopRecording, so every text change marks the session unsaved.
                isSave = false;
            }
        });
        //焦点改变
        speech_show.setOnFocusChangeListener((v, hasFocus) -> {
            // Tapping into the text box pauses recognition so the user can edit without new
            // sentences being appended mid-edit.
            if (hasFocus) {
                pauseRecording();
                setViewState();
            }
        });
        //开始录音
        speech_btn_start.setOnClickListener(v -> {
            // Without VIP or free access the screen closes with RESULT_OK instead of recording.
            if (SharedPUtils.getIsVip(this) || HomeActivity.isUserFree) {
                isRecord = true;
                startRecording();
                setViewState();
                // Dropping focus here means the next tap into the text box fires the focus
                // listener again and pauses.
                speech_show.clearFocus();
            } else {
                Toast.makeText(this, "请先充值", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            }

        });
        //暂停录音
        speech_btn_pause.setOnClickListener(v -> {
            // Only recognition stops and the cache stream stays open. The paused layout appears
            // once onChannelClosed clears the transcriber, because this handler does not refresh
            // the buttons itself.
            pauseRecording();
        });
        //结束录音
        speech_btn_stop.setOnClickListener(v -> {
            // With nothing unsaved the session ends at once; otherwise a confirmation dialog runs
            // the same two steps only if the user agrees.
            if (isSave) {
                stopRecording();
                setViewState();
            } else {
                new PromptDialog(this, "继续操作会重新开始录音，您还没有保存音频，确定要停止吗", () -> {
                    stopRecording();
                    setViewState();
                }).show();
            }
        });

    }

    //隐藏所有按钮
    private void hideAllButtons(Runnable r) {
        // Every child of the button row is hidden first, so the runnable only has to make visible
        // the buttons for the current state.
        for (int i = 0; i < speech_btn_space.getChildCount(); i++) {
            speech_btn_space.getChildAt(i).setVisibility(View.GONE);
        }
        r.run();
    }

    private void saveWav() {
        EditText nameInput = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The suggested name is 转文字 followed by a 12-digit timestamp down to the minute, and the
        // user can edit it.
        nameInput.setText(String.format("转文字%s", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmm"))));
        builder.setTitle("编辑新文件名").setView(nameInput)
                .setNegativeButton("取消", (d, w) -> {
                });
        builder.setPositiveButton("保存", (d, w) -> {
            String fileName = nameInput.getText().toString();
            // An empty name is rejected with a toast and nothing is written.
            if (!TextUtils.isEmpty(fileName)) {
                try {
                    FileUtils.delete(mSaveCacheFile);
                    // The raw PCM cache is copied aside before conversion, so recording goes on into
                    // the same cache. The WAV header written next assumes the cache holds 1 channel
                    // at 16000 Hz with 16 bits per sample.
                    FileUtils.copy(mCacheFile, mSaveCacheFile);
                    // The WAV lands in savePath as the entered name plus .wav, and a file with the
                    // same name is replaced by the conversion.
                    File file = new File(savePath + fileName + ".wav");
                    FileUtils.createOrExistsDir(file.getParent());
                    WavHelper.PCMToWAV(mSaveCacheFile, file, 1, 16000, 16);
                    // The upload is asynchronous, so isSave becomes true before the server
                    // answers, and a failed upload still leaves the session marked saved.
                    uploadFile(file.getPath());
                    FileUtils.delete(mSaveCacheFile);
                    // Only a written WAV marks the session saved, so the unsaved prompts are
                    // dismissed until the text changes again.
                    isSave = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "文件名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved work asks first; the activity only closes if the dialog's confirm
        // action runs.
        if (!isSave) {
            new PromptDialog(this, "您还没有保存音频，确定要退出吗", () -> {
                super.onBackPressed();

            }).show();
        } else {
            super.onBackPressed();
        }
    }

    private void loadToken() {
        // The token is fetched off the main thread into a static field. startNls does nothing
        // until it has arrived.
        new Thread(() -> CreateToken.token = CreateToken.getToken()).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is disposed and recording stopped so no ticks or recognition callbacks reach a
        // destroyed screen. The stop also closes the cache stream and deletes both cache files.
        if (!loopAnim.isDisposed()) {
            loopAnim.dispose();
        }
        speech_waveline.stopAnim();
        stopRecording();
    }

    @Override
    public void onVoiceData(byte[] bytes, int i) {
        try {
            // Chunks arriving after stopRecording has nulled the stream are dropped, and write
            // errors are only logged.
            if (mCacheOutFile != null) {
                mCacheOutFile.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any incoming audio marks the session unsaved, even when the stream is closed and nothing
        // is cached.
        isSave = false;
    }

    @Override
    public void onVoiceVolume(int volume) {
        if (speech_waveline != null) {
            // The callback may come from a recorder thread, so the view update is posted to the UI
            // thread. Volume is scaled by 8, so 10 becomes 80.
            speech_waveline.post(() -> {
                speech_waveline.setVolume(volume * 8);
            });
        }
    }

    @Override
    public void onTranscriptionStarted(String s, int i) {
        LogUtils.d(s, i);

    }

    @Override
    public void onTranscriptionCompleted(String s, int i) {
        LogUtils.d(s, i);
    }

    /**
     * A start from the idle state opens a new, empty mCacheFile; 继续录音 after a pause keeps the open
     * stream, so the cache holds all audio recorded since the first start.
     */
    private void openCacheStream() {
        if (mCacheOutFile != null) {
            return;
        }
        FileUtils.delete(mCacheFile);
        try {
            mCacheOutFile = new FileOutputStream(mCacheFile);
        } catch (FileNotFoundException e) {
            LogUtils.d(e);
        }
    }

    private void startRecording() {
        try {
            //打开输出流
            openCacheStream();
            //开始识别
            startNls();
            // Any copy left over from a failed save is removed, so saveWav always copies fresh
            // from the live cache.
            FileUtils.delete(mSaveCacheFile);
        } catch (Exception e) {
            ToastUtil.showToast(e.toString());
        }

    }

    private void stopRecording() {
        //标记复位
        isSave = true;
        time = 0L;
        speech_show.getEditableText().clear();
        //取消识别
        if (speechTranscriber != null) {
            speechTranscriber.stop();
        }
        // When no session was open there is no stream to close, and the cache files are left
        // untouched.
        if (mCacheOutFile == null) {
            return;
        }
        //关闭输出流
        IOUtils.close(mCacheOutFile);
        mCacheOutFile = null;
        FileUtils.delete(mCacheFile);
        FileUtils.delete(mSaveCacheFile);
    }

    private void pauseRecording() {
        //停止识别
        if (speechTranscriber != null) {
            // The transcriber field is not cleared here; it stays non-null until onChannelClosed.
            speechTranscriber.stop();
        }
    }

    @Override
    public void onTranscriptionResultChanged(String s, int i) {
        LogUtils.d(s, i);
    }

    @Override
    public void onSentenceBegin(String s, int i) {
        LogUtils.d(s, i);
    }

    @Override
    public void onSentenceEnd(String s, int i) {

        // Results without a payload or without result text are ignored, so only finished sentences
        // that carry text reach the text box.
        SpeechMessage speechMessage = GsonUtils.fromJson(s, SpeechMessage.class);
        if (speechMessage.getPayload() == null) {
            return;
        }
        if (speechMessage.getPayload().getResult() == null) {
            return;
        }
        if (speech_show != null) {
            // Appending on the UI thread also fires afterTextChanged, which updates the character
            // counter and marks the session unsaved.
            speech_show.post(() -> {
                speech_show.append(speechMessage.getPayload().getResult());
                // The scroll always goes to a fixed vertical offset of 1080 rather than to the end
                // of the text.
                speech_scroll.scrollTo(0, 1080);
            });
        }
        LogUtils.d(s, i);
    }

    @Override
    public void onTaskFailed(String s, int i) {
        LogUtils.d(s, i);
    }

    @Override
    public void onChannelClosed(String s, int i) {
        // This is the only place the transcriber is released. Both pause and stop therefore reach
        // the paused or idle layout through this callback, on the UI thread.
        speechTranscriber = null;
        runOnUiThread(() -> setViewState());
    }

    private void setViewState() {
        if (speechTranscriber != null) {
            speech_state.setText("语音识别中。。。");
            // The message set here is overwritten by the setText calls inside hideAllButtons
            // below.
            if (speech_show.getText().length() > MAXSPEECHSIZE){
                speech_state.setText(String.format("最多识别%s字", MAXSPEECHSIZE));
            }
        } else {
            speech_state.setText("未开始识别");
        }
        // Within each branch the last setText wins, so the status line ends as 识别中, 暂停 or 未开始识别.
        hideAllButtons(() -> {
            // Recording needs both a transcriber and an open stream. A stream alone means paused,
            // for example when the start tap came before the token arrived. With no stream the
            // screen is idle.
            if (speechTranscriber != null && mCacheOutFile != null) {
                speech_btn_pause.setVisibility(View.VISIBLE);
                speech_state.setText("语音识别中。。。");
                speech_state.setText("识别中");
            } else if (mCacheOutFile != null) {
                speech_btn_start.setVisibility(View.VISIBLE);
                speech_btn_stop.setVisibility(View.VISIBLE);
                speech_btn_start.setText("继续录音");
                speech_state.setText("语音识别暂停。。。");
                speech_state.setText("暂停");
            } else {
                speech_btn_start.setVisibility(View.VISIBLE);
                speech_btn_start.setText("开始录音");
                speech_state.setText("等待识别。。。");
                speech_state.setText("未开始识别");
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    private void startNls() {
        // The client is created once and reused for every start.
        if (client == null) {
            client = new NlsClient();
        }
        // With no token yet, recognition is skipped silently. The cache stream opened by
        // startRecording stays open, so the screen shows the paused layout with 继续录音.
        if (TextUtils.isEmpty(CreateToken.token)) {
            return;
        }

        speechTranscriber = client.createTranscriberWithRecorder(this);
        speechTranscriber.setToken(CreateToken.token);
        speechTranscriber.setAppkey("YOUR_APP_KEY");
        // 设置是否返回中间识别结果
        speechTranscriber.enableIntermediateResult(false);
        // 设置返回标点符号
        speechTranscriber.enablePunctuationPrediction(true);
        speechTranscriber.enableInverseTextNormalization(true);
        speechTranscriber.start();
    }

    /**
     * 上传文件
     *
     * @param path 本地音频文件路径
     */
    private void uploadFile(String path) {
        MediaType mediaType = MediaType.parse("application/octet-stream");
        //参数
        File file = new File(path);
        String uid;
        String encodeFileName = null;
        try {
            // The file name is URL-encoded as UTF-8, so names like 转文字… can be sent in the
            // multipart header. If encoding fails the part name stays null.
            encodeFileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The whole WAV is sent as octet-stream under the form field file.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", encodeFileName
                , RequestBody.create(mediaType, file));
        uid = AppSPUtils.getUUID(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("packagename", AppUtils.getAppPackageName());
        map.put("androidid", DeviceUtils.getAndroidID());
        // The upload is tagged with the app package, the Android ID and a stored UUID.
        map.put("uid", uid);

        RDClient.getService(HomeService.class).upload(part, map).enqueue(new RequestCallBack<HttpResult>() {
            @Override
            public void onSuccess(Call<HttpResult> call, Response<HttpResult> response) {
                // A response code of 1 counts as success; any other code shows the server's
                // message instead.
                if (1 == response.body().getCode()) {
                    ToastUtils.showShort("保存成功!");
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }

            @Override
            public void onFailed(Call<HttpResult> call, Response<HttpResult> response) {
                super.onFailed(call, response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 128 with RESULT_OK refreshes the stored login state and calls
        // MyApplication.update.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            setState();
            MyApplication.update();
        }
    }

    private void setState() {
        try {
            // The success flag and login fields are re-stored with the values just read, and the
            // login fields are skipped when no user is stored.
            SharedPUtils.setUserSuccess(this, SharedPUtils.getUserSuccess(this));
            UserBean.User user = SharedPUtils.getUserLogin(this);
            if (user != null) {
                SharedPUtils.setUserLogin(this, user.getNickname(), user.getToken(), user.getHeadimgurl(), user.getSex(), user.getUserid());
            }
        } catch (Exception e) {
            // Any exception while refreshing the stored state is swallowed, leaving the stored
            // values as they were.
            e.getLocalizedMessage();
        }
    }
}
