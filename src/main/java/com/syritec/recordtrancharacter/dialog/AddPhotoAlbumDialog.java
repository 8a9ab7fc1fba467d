/*
 * Shows a dialog that asks for an album name in a text field and hands the entered text to a
 * callback when the confirm button is tapped. The confirm handler closes the dialog only when the
 * field is non-empty and otherwise shows a toast. The close icon dismisses without calling back.
 * Listeners are read at tap time, so they can be set before or after the dialog is shown.
 */
package com.syritec.recordtrancharacter.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.utils.ToastUtil;

/**
 * 描述：添加相册
 */
public class AddPhotoAlbumDialog extends BaseDialog {

    /**
     * Receives the field text on confirm; while it is null, the confirm button does nothing at
     * all, neither toast nor dismiss.
     */
    private onClickListener mOnClickListener;
    private onBackListener mOnBackListener;
    private TextView mBtnPermission;
    private ImageView iv_close;
    private EditText et_content;

    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setOnBackListener(onBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    public AddPhotoAlbumDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        et_content = findViewById(R.id.et_content);
        mBtnPermission = findViewById(R.id.btn_permission);
        mBtnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Checks the raw text, so a name made only of spaces counts as non-empty and
                    // closes the dialog.
                    if (!TextUtils.isEmpty(et_content.getText().toString())) {
                        dismiss();
                    }else {
                        ToastUtil.showToast("名称不能为空！");
                    }
                    // Runs after the empty check in both branches, so the callback also gets an
                    // empty string while the dialog stays open.
                    mOnClickListener.onClick(et_content.getText().toString());
                }
            }
        });

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return R.layout.dialog_add_photo_album;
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
        return 0.7f;
    }


    public interface onClickListener {
        void onClick(String content);
    }

    public interface onBackListener {
        void onBackListener();
    }
}
