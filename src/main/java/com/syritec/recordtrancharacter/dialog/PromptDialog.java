/*
 * Shows a message with confirm and cancel buttons. The constructor takes the text and the confirm
 * action, and init binds them to the views.
 */
package com.syritec.recordtrancharacter.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

/**
 * 描述：提示
 */
public class PromptDialog extends BaseDialog {

    /**
     * Action for the confirm button; it may be null, in which case confirm only dismisses.
     */
    private Runnable mRun;
    private String mMsg;
    private TextView prompt_msg;
    private TextView prompt_ok;
    private TextView prompt_clean;


    public PromptDialog(Context context, String msg, Runnable run) {
        super(context);
        mRun = run;
        mMsg = msg;
    }

    @Override
    protected void init() {
        prompt_msg = findViewById(R.id.prompt_msg);
        prompt_ok = findViewById(R.id.prompt_ok);
        prompt_clean = findViewById(R.id.prompt_clean);
        prompt_msg.setText(mMsg);
        prompt_clean.setOnClickListener(v -> dismiss());
        prompt_ok.setOnClickListener(v -> {
            // Runs the action before dismissing, so it executes while the dialog is still showing;
            // cancel dismisses without running it.
            if (mRun != null) {
                mRun.run();
            }
            dismiss();
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_prompt;
    }

    @Override
    protected AnimatorSet setEnterAnim() {
        return null;
    }

    @Override
    protected AnimatorSet setExitAnim() {
        return null;
    }

    @Override
    protected float setWidthScale() {
        return 0.8f;
    }

}
