/*
 * Turns a recorded audio or video file into an mp3, with an optional trim. The launching intent
 * supplies path, type ("audio" or "video") and duration, a millisecond string. The cut popup
 * stores a range in seconds in cut_start/cut_end and sets isCut, and transition reads both.
 * Transition has three routes: mp3 audio is only clipped, other audio goes through
 * AudioUtils.convert, and video has its audio split to a temporary .aac that is then converted. A
 * successful route saves a FileBean, opens SuccessActivity with the output path, posts "success"
 * on EventBus and finishes.
 */
package com.syritec.recordtrancharacter.dealmedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.db.DbManager;
import com.syritec.recordtrancharacter.dialog.MusicCutPopupWindow;
import com.syritec.recordtrancharacter.utils.AudioUtils;
import com.syritec.recordtrancharacter.utils.Contants;
import com.syritec.recordtrancharacter.utils.DateUtil;
import com.syritec.recordtrancharacter.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class TansformActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private Button bt_ok;
    private LinearLayout ll_root;
    private String mPath;
    private String mType;
    private String mDuration;
    private DbManager dbManager;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Trim bounds in seconds; -1 means no range chosen yet.
     */
    private int cut_start = -1, cut_end = -1;
    private MusicCutPopupWindow musicCutPopupWindow;
    private TextView tv_cut_time;
    private RelativeLayout rl_cut;
    /**
     * True only when the chosen range actually shortens the file; transition reads it to decide
     * whether to clip, and it is reset after each success.
     */
    private boolean isCut = false;
    String mode;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bt_ok = findViewById(R.id.bt_ok);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        ll_root = findViewById(R.id.ll_root);
        dbManager = new DbManager(this);
        if (getIntent() != null) {
            mPath = getIntent().getStringExtra("path");
            mType = getIntent().getStringExtra("type");
            mDuration = getIntent().getStringExtra("duration");
            mode = getIntent().getStringExtra("mode");
        }
        AudioUtils.initFile();
        mContext = this;
        // A single dialog serves every route of transition; each completion or failure callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提取...");
        // Cancelling only hides the dialog and shows the "task moved to background" toast; the
        // conversion keeps running and its callbacks still save the result and open
        // SuccessActivity.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtil.showToast("任务已转至后台");
            }
        });
        rl_cut = findViewById(R.id.rl_cut);
        tv_cut_time = findViewById(R.id.tv_cut_time);
    }

    @Override
    protected void initData() {
        // Initial label covers the whole file, "00:00-" plus the formatted duration; rl_cut's
        // handler compares against this exact text.
        tv_cut_time.setText("00:00-" + AudioUtils.timeParse(Long.parseLong(mDuration)));
    }

    @Override
    protected void initAction() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transition();
                ApiUtils.report("开始处理音视频任务");

            }
        });
        rl_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label still shows the full range, the stored bounds are cleared to -1,
                // so the popup opens with no preset selection.
                if (tv_cut_time.getText().equals("00:00-" + AudioUtils.timeParse(Long.parseLong(mDuration)))) {
                    cut_start =-1;
                    cut_end = -1;
                }
                musicCutPopupWindow = new MusicCutPopupWindow(mContext, cut_start, cut_end, new MusicCutPopupWindow.OnClick() {
                    @Override
                    public void onClick(int start, int end) {
                        // The returned range is kept only if it trims something, by the same rule
                        // as isCut below: with a duration of 95000 ms, start 0 and end 96 (the
                        // right end) leave the old values in place.
                        if (start > 0 || (end - 1) * 1000L < Long.parseLong(mDuration)) {
                            cut_start = start;
                            cut_end = end;
                        }
                        // With end 96 and a duration of 95000 ms the label ends at min(96000,
                        // 95000) = 95000 ms; a start of 0 is shown as time 0.
                        if (end > 0) {
                            tv_cut_time.setText(AudioUtils.timeParse(start == 0 ? 0L : start * 1000) + "-" + AudioUtils.timeParse(Math.min(end * 1000L, Long.parseLong(mDuration))));
                            // Whole-file test: with a duration of 95000 ms, start 0 and end 96
                            // give 95000 >= 95000, so isCut is false; end 90 gives 89000 < 95000,
                            // so it is true.
                            if ((start < 1) && ((end - 1) * 1000 >= Long.valueOf(mDuration))) {
                                isCut = false;
                            } else {
                                isCut = true;
                            }
                        }else if(start==0 &&end==0){
                            if (( cut_start< 1) && ((cut_end - 1) * 1000 >= Long.valueOf(mDuration))) {
                                isCut = false;
                            } else {
                                isCut = true;
                            }
                        }
                        musicCutPopupWindow.dismiss();
                        ApiUtils.report(Contants.report_event_button_transition_sucess);

                    }

                    @Override
                    public void OnCancleClick() {
                        // Cancelling re-derives isCut from the stored range, so an earlier choice
                        // stays in effect; with no stored range (-1) nothing is cut.
                        if (cut_end < 0 || (( cut_start< 1) && ((cut_end - 1) * 1000 >= Long.valueOf(mDuration)))) {
                            isCut = false;
                        } else {
                            isCut = true;
                        }
                        musicCutPopupWindow.dismiss();
                    }
                });
                // The popup receives the file name and the duration in milliseconds.
                musicCutPopupWindow.setMusicInfo(new File(mPath).getName(), Long.valueOf(mDuration));
                musicCutPopupWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tansform;
    }

    /*
    转换
     */
    private void transition() {
        try {

            // The dialog appears before branching; the mp3 route dismisses it at once, before
            // clipping.
            progressDialog.show();
            ApiUtils.report(Contants.report_event_button_transition);
            if (mType.equals("audio")) {
                Log.i("erictest","转换开始"+ mType);
                // The extension test ignores case, so "REC.MP3" also takes the clip-only route.
                if (mPath.toLowerCase().endsWith(".mp3")) {
                    Log.i("erictest","转换开始mp3"+ mType);
                    progressDialog.dismiss();
                    FileBean fileBean = new FileBean();
                    fileBean.setTime(DateUtil.formatDate(this, System.currentTimeMillis()));
                        // An mp3 has nothing to convert, so without a trimming range there is
                        // nothing to produce and the user is asked to choose one.
                        if(isCut)
                        {
                            Log.i("erictest","转换开始mp3cut"+ mType);
                            String output = AudioUtils.getFilePath("new" + System.currentTimeMillis() + ".mp3");
                            Log.d("cutttt",cut_start+" "+cut_end);
                            // Bounds go from seconds to milliseconds, e.g. start 5 and end 20
                            // become 5000 and 20000.
                            AudioUtils.clipMp3(mPath, output, cut_start*1000, cut_end*1000);
                            fileBean.setFilePath(output);
                            dbManager.insertFileBean(fileBean);
                            Intent intent = new Intent(TansformActivity.this, SuccessActivity.class);
                            intent.putExtra("path", fileBean.getFilePath());
                            startActivity(intent);
                            // The record is stored and the result screen started before "success"
                            // is posted to subscribers and this screen finishes.
                            EventBus.getDefault().post("success");
                            finish();
                            isCut=false;
                        }else {
                            ToastUtil.showToast("请选择截取范围！");
                    }
                    } else {
                        Log.i("erictest","转换开始convert"+ mType);

                    // The result arrives through OnResult; only onSuccess saves a record and moves
                    // on to SuccessActivity.
                    AudioUtils.convert(mContext, new File(mPath), new AudioUtils.OnResult() {
                        @Override
                        public void onSuccess(String path) {
                            progressDialog.dismiss();
                            ApiUtils.report(Contants.report_event_button_transition_sucess);
                            FileBean fileBean = new FileBean();
                            fileBean.setTime(DateUtil.formatDate(TansformActivity.this, System.currentTimeMillis()));
                            // The converted mp3 lies next to the source under the same base
                            // name, e.g. "/sdcard/rec.wav" gives "/sdcard/rec.mp3"; convert
                            // passes its path.
                            if (!isCut) {
                                fileBean.setFilePath(path);
                            } else {
                                File file=new File(path);
                                // If the converted file is missing, a clip is impossible, so the
                                // task ends with a toast and no record is saved.
                                if(file.exists()) {
                                    // Clipped output gets a fresh name from the current millis
                                    // with "2020.mp3" appended.
                                    String output = AudioUtils.getFilePath(System.currentTimeMillis() + "2020.mp3");
                                    AudioUtils.clipMp3(path, output, cut_start * 1000, cut_end * 1000);
                                    fileBean.setFilePath(output);
                                }else {
                                    ToastUtil.showToast("转换失败");
                                    return;
                                }
                            }
                            isCut = false;
                            dbManager.insertFileBean(fileBean);
                            Intent intent = new Intent(TansformActivity.this, SuccessActivity.class);
                            intent.putExtra("path", fileBean.getFilePath());
                            startActivity(intent);
                            EventBus.getDefault().post("success");
                            finish();
                            Log.i("erictest","转换开始convert成功"+ mType);
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismiss();
                            // A conversion failure still shows the "background task running" toast
                            // rather than an error.
                            ToastUtil.showToast("后台任务正在执行中");
                            Log.i("erictest","转换开始convert失败"+ error);
                            Log.i("erictest","转换开始convert失败"+ mType);
                        }

                        @Override
                        public void onLoading() {

                        }
                    });
                }
            } else if (mType.equals("video")) {
                Log.i("erictest","转换开始video"+ mType);
                // Temporary audio name from the current millis, e.g. "123.aac"; the same name is
                // rebuilt with getFilePath at each use.
                String aacName = System.currentTimeMillis() + ".aac";
                Log.d("erictest", mPath);
                // An IOException from splitting (e.g. a video that cannot be read) ends the task
                // with the same "转换失败" toast. Other exceptions reach the outer catch.
                try {
                    // splitMp4 writes the video's audio to the .aac path, and convert then reads
                    // that same file.
                    AudioUtils.splitMp4(mPath, AudioUtils.getFilePath(aacName));
                    AudioUtils.convert(mContext, new File(AudioUtils.getFilePath(aacName)), new AudioUtils.OnResult() {
                        @Override
                        public void onSuccess(String path) {
                            Log.i("erictest","转换开始video"+"convert成功");
                            progressDialog.dismiss();
                            ApiUtils.report(Contants.report_event_button_transition_sucess);
                            FileBean fileBean = new FileBean();
                            fileBean.setTime(DateUtil.formatDate(TansformActivity.this, System.currentTimeMillis()));
                            if (!isCut) {
                                // The converted path is derived by text replacement, e.g.
                                // ".../123.aac" becomes ".../123.mp3".
                                fileBean.setFilePath(AudioUtils.getFilePath(aacName).replace("aac", "mp3"));
                            } else {
                                String p = AudioUtils.getFilePath(aacName).replace("aac", "mp3");
                                String output = AudioUtils.getFilePath(System.currentTimeMillis() + "2020.mp3");
                                AudioUtils.clipMp3(p, output, cut_start * 1000, cut_end * 1000);
                                fileBean.setFilePath(output);
                            }
                            isCut = false;
                            dbManager.insertFileBean(fileBean);
                            // The temporary .aac is deleted only after the record is stored; the
                            // mp3 and any clip remain.
                            new File(AudioUtils.getFilePath(aacName)).delete();
                            Intent intent = new Intent(TansformActivity.this, SuccessActivity.class);
                            intent.putExtra("path", fileBean.getFilePath());
                            startActivity(intent);
                            EventBus.getDefault().post("success");
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismiss();
                            Log.e("2333", error);
                            ToastUtil.showToast("后台任务正在执行中");
                            Log.i("erictest","转换开始video"+"convert失败");
                        }

                        @Override
                        public void onLoading() {

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    ToastUtil.showToast("转换失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("2333---------", e.getLocalizedMessage());
            ToastUtil.showToast("转换失败");
            Log.e("erictest", e.getLocalizedMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
