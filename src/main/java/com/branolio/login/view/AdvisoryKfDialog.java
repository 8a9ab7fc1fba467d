/*
 * Builds a no-title dialog from dialog_advisory_layout on each showDialog call, fills the title
 * from the service number and wires the copy and close controls. Copy puts the number on the
 * clipboard, launches WeChat when the device has a launch intent for its package, and then closes
 * the dialog. With no number the copy button is hidden, so the dialog closes only through the
 * close image or a touch outside.
 */
package com.branolio.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.branolio.login.R;

/**
 * Customer-service dialog: shows the service number; "复制" copies it and opens WeChat (when
 * installed) so the user can add the service account. Without a number it only says so.
 */
public class AdvisoryKfDialog {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final String kfNumber;
    private Dialog mDialog;

    public AdvisoryKfDialog() {
        this(null);
    }

    public AdvisoryKfDialog(String kfNumber) {
        this.kfNumber = kfNumber;
    }

    /**
     * The context is not kept; the one later passed to showDialog is used instead.
     */
    public AdvisoryKfDialog(Context context, String kfNumber) {
        this(kfNumber);
    }

    public void showDialog(final Context context) {
        // Nothing is shown for a null context or a finishing activity, since such a dialog window
        // has nowhere to attach.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A new Dialog is made on each call, and mDialog points at the latest one, which is the
        // one dismiss closes.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_advisory_layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView titleText = mDialog.findViewById(R.id.title_text);
        TextView copyBtn = mDialog.findViewById(R.id.fz_btn);
        // Falls back to "复制" only when the layout gives the button no text of its own.
        if (TextUtils.isEmpty(copyBtn.getText())) {
            copyBtn.setText("复制");
        }
        if (TextUtils.isEmpty(kfNumber)) {
            titleText.setText("暂无客服号，请通过意见反馈联系我们");
            copyBtn.setVisibility(View.GONE);
        } else {
            titleText.setText("客服微信号：" + kfNumber);
        }
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyAndContact(context);
                dismiss();
            }
        });
        mDialog.findViewById(R.id.colse_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.show();
    }

    private void copyAndContact(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("kfNumber", kfNumber));
        }
        // Returns null when WeChat is not installed or has no launcher entry, which selects the
        // copy-only toast.
        Intent wechat = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (wechat != null) {
            Toast.makeText(context, "客服号已复制，请在微信中添加", Toast.LENGTH_SHORT).show();
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-activity context requires it.
            wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(wechat);
        } else {
            Toast.makeText(context, "客服号已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already closed, so a second call has no
     * effect.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
