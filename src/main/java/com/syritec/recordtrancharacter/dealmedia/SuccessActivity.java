/*
 * Shows the result of a finished job and lets the user act on the output file. Each time the
 * screen is created it bumps a persisted "successTime" counter. It takes the output path from the
 * launching intent's "path" extra. The check button plays that file and the share button shares
 * it; each tap is first reported as an event, then the file's existence is checked at tap time.
 * When the screen is destroyed, playback on the shared PlayerUtils instance is stopped.
 */
package com.syritec.recordtrancharacter.dealmedia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.utils.Contants;
import com.syritec.recordtrancharacter.utils.PlayerUtils;
import com.syritec.recordtrancharacter.utils.SpUtil;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.utils.UtilHelper;

import java.io.File;

/**
 * Result screen; mPath is set in initData and read only inside the two click handlers.
 */
public class SuccessActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private TextView tv_qq,tv_wx ,tv_share;
    private Button bt_check;
    private String mPath;
    private PlayerUtils playerUtils;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        rl_back=findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_wx=findViewById(R.id.tv_wx);
        tv_qq=findViewById(R.id.tv_qq);
        bt_check=findViewById(R.id.bt_check);
        tv_share=findViewById(R.id.tv_share);
        playerUtils=PlayerUtils.getInstance();
        // Read, increment and write back, so a stored 2 becomes 3; the counter counts screen
        // creations, not plays or shares.
        int successTime=SpUtil.getInstance().getInt("successTime");
        successTime++;
        SpUtil.getInstance().putInt("successTime",successTime);
    }

    @Override
    protected void initData() {
        // mPath is whatever the caller put under "path"; nothing else in this screen sets it.
        if(getIntent()!=null)
        {
            mPath=getIntent().getStringExtra("path");
        }
    }

    @Override
    protected void initAction() {
        bt_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before the existence check, so a tap counts even when the
                // file is gone.
                ApiUtils.report(Contants.report_event_button_play_sucess);
                // Existence is tested on every tap, so a file deleted after this screen opened
                // gives the "文件不存在！" toast instead of playback.
                File f=new File(mPath);
                if(f.exists())
                {
                    UtilHelper.playAudio(SuccessActivity.this,mPath);
                }else
                {
                    ToastUtil.showToast("文件不存在！");
                }

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the play button: report, then check the file, then share or toast.
                ApiUtils.report(Contants.report_event_button_share_sucess);

                File f=new File(mPath);
                if(f.exists())
                {
                    UtilHelper.share(SuccessActivity.this,mPath);
                }else
                {
                    ToastUtil.showToast("文件不存在！");
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stopPlaying on the shared PlayerUtils instance when this screen is destroyed.
        playerUtils.stopPlaying(this);
    }
}
