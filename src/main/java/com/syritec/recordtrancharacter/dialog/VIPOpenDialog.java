/*
 * Offers membership activation. The action button dismisses and then calls the click callback, and
 * the close icon dismisses with no callback. Views come from the dialog_vip_open layout, and the
 * callbacks are fields read when a tap lands.
 */
package com.syritec.recordtrancharacter.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

/**
 * 描述：会员开通提示框
 */
public class VIPOpenDialog extends BaseDialog {

    /**
     * Optional; without it, the action button leaves the dialog open, and the close icon still
     * closes it.
     */
    private onClickListener mOnClickListener;
    private onBackListener mOnBackListener;
    private TextView mBtnPermission;
    private ImageView iv_close;

    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setOnBackListener(onBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    public VIPOpenDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mBtnPermission = findViewById(R.id.btn_permission);
        mBtnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Calls dismiss before the callback, so a callback that throws still leaves
                    // the dialog closed.
                    dismiss();
                    mOnClickListener.onClick();
                }
            }
        });

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here skips the callback, so callers learn of activation only through the
                // button.
                dismiss();
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_vip_open;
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
