/*
 * Hosts a VideoTrimmerView for the video passed as "imgPath" and serves as its VideoTrimListener.
 * onStartTrim shows a progress dialog. onFinishTrim records the output path and sends it in a
 * Handler message; the handler then relabels the view's finish button as save and rewires it to
 * broadcast a media scan for the file. onCancel closes the screen. onPause pauses playback and
 * flags the view to restore its state. onDestroy releases the view and deletes a trimmed file that
 * was never saved.
 */
package com.syritec.recordtrancharacter.dealmedia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.trim.VideoTrimListener;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.view.VideoTrimmerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VideoTrimmerActivity extends BaseActivity implements VideoTrimListener {
    private static final String TAG = "jason";
    private static final String COMPRESSED_VIDEO_FILE_NAME = "compress.mp4";
    public static final int VIDEO_TRIM_REQUEST_CODE = 0x01;

    private static final String VIDEO_PATH_KEY = "video-file-path";

    private boolean isFirstLoad;

    private VideoTrimmerView videoTrimmerView;

    private ProgressDialog mProgressDialog;
    private String outputPath;
    private String videoPath;
    private RelativeLayout rl_back;
    private TextView toolbar_title;
    /**
     * Set only by the save button; while false, onDestroy removes the trimmed output.
     */
    private boolean isSaved;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        videoTrimmerView = findViewById(R.id.trimmer_view);
        rl_back=findViewById(R.id.rl_back);
    }

    @Override
    protected void initData() {
         // The extra is parsed as a Uri, so a plain file path yields a Uri that has only a path.
         videoPath = getIntent().getStringExtra("imgPath");
        // Same view as in initViews, looked up again before the listener is attached and the video
        // loaded.
        videoTrimmerView = findViewById(R.id.trimmer_view);
        videoTrimmerView.setOnTrimVideoListener(this);
        videoTrimmerView.initVideoByURI(Uri.parse(videoPath));
    }

    @Override
    protected void initAction() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoTrimmerView.onVideoPause();
        // Playback is paused on leaving, and the view is told to restore its state on return.
        videoTrimmerView.setRestoreState(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoTrimmerView.onDestroy();
        // The trimmed output is deleted when the screen goes away, unless save was tapped.
        // isSaved is set only by the save button.
        if (!TextUtils.isEmpty(outputPath)&&!isSaved) {
            try {
                File file = new File(outputPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * start trim video
     */
    @Override
    public void onStartTrim() {
        ApiUtils.report("正在裁剪视频");
        buildDialog("正在裁剪视频...").show();
    }

    /**
     * trim finished
     */
    @Override
    public void onFinishTrim(String outputPath) {
        // The dialog created by onStartTrim is closed before the result is handed on.
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        this.outputPath = outputPath;
        // The button update runs in handleMessage, on the looper the Handler was bound to when
        // this activity was constructed.
        Message message = new Message();
        message.what=1;
        message.obj=outputPath;
        handler.sendMessage(message);
    }
    /**
     * 剪裁的监听
     */
    @Override
    public void onCancel() {
        // also the end of a failed trim: its progress dialog goes with the screen
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        videoTrimmerView.onDestroy();
        finish();
    }

    /**
     * The dialog is created once and reused; later calls only change its message.
     */
    private ProgressDialog buildDialog(String text) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", text);
        }
        mProgressDialog.setMessage(text);
        return mProgressDialog;
    }
    /**
     * Handles only what == 1, whose obj is the output path of the finished trim.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1)
            {
                ApiUtils.report("视频裁剪完成");
                MobclickAgent.onEvent(VideoTrimmerActivity.this,"videotrimmer_success");
                String path=   (String) msg.obj;
                Toast.makeText(VideoTrimmerActivity.this, "视频裁剪完成！", Toast.LENGTH_SHORT).show();
                // The finish button inside the trimmer view gets a new listener, so later taps
                // save the file instead of starting another trim.
                TextView  finishBtn=videoTrimmerView.findViewById(R.id.finishBtn);
                finishBtn.setText("保存");
                finishBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast("保存到相册成功");
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
                        sendBroadcast(intent);
                        isSaved=true;
                    }
                });


            }
        }
    };


}
