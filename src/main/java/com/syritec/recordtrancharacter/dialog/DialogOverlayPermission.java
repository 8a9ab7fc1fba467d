/*
 * Shows a prompt that the user must answer through its single button. Back presses and outside
 * taps are turned off, and the button dismisses and then calls the click callback.
 */
package com.syritec.recordtrancharacter.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

/**
 * 描述：请打开悬浮窗权限对话框
 */

public class DialogOverlayPermission extends BaseDialog {

    /**
     * Read when the button is tapped; null leaves the button inert.
     */
    private onClickListener mOnClickListener;
    private onBackListener mOnBackListener;
    private TextView mBtnPermission;

    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setOnBackListener(onBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    public DialogOverlayPermission(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Because the dialog cannot be cancelled, the button is its only way to close, and the
        // button works only when a click listener is set; set one before showing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mBtnPermission = findViewById(R.id.btn_permission);
        mBtnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    dismiss();
                    mOnClickListener.onClick();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // With setCancelable(false) in effect, the inherited back handling does not close the
        // dialog.
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_overlay_permission;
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
        return 0.9f;
    }


    public interface onClickListener {
        void onClick();
    }

    public interface onBackListener {
        void onBackListener();
    }
}
