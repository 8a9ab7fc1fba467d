/*
 * Confirms a delete with two buttons. The left button only dismisses, and the right button
 * dismisses and then calls the confirm callback. A back press closes the dialog and notifies an
 * optional back callback. Both callbacks are optional fields read at event time.
 */
package com.syritec.recordtrancharacter.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

/**
 * 描述：删除
 */
public class DialogDelete extends BaseDialog {

    private onClickListener mOnClickListener;
    private onBackListener mOnBackListener;
    private TextView btn_left;
    private TextView btn_right;

    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setOnBackListener(onBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    public DialogDelete(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        btn_left = findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_right = findViewById(R.id.btn_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the right button neither dismisses nor calls back, so the
                // dialog stays open.
                if (mOnClickListener != null) {
                    // Dismisses before calling back, so work in the callback runs after the dialog
                    // has been told to close.
                    dismiss();
                    mOnClickListener.onClick();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog only when it is cancelable; the dismiss that
        // follows closes it either way before the back callback runs.
        super.onBackPressed();
        dismiss();
        if (mOnBackListener != null) {
            mOnBackListener.onBackListener();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_delete;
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


    public interface onClickListener {
        void onClick();
    }

    public interface onBackListener {
        void onBackListener();
    }
}
