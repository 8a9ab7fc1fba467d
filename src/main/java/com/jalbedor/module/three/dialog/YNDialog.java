/*
 * Two-button confirmation dialog configured through chained setters before it is shown. The layout
 * is inflated and filled only in onCreate, so setter calls made after the first show do not reach
 * the views. The left button reports onN and the right button onY through OnClick, each after
 * dismissing the dialog. show is skipped when the context is a finishing Activity.
 */
package com.jalbedor.module.three.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.text.HtmlCompat;

import com.jalbedor.module.three.R;

public class YNDialog extends AppCompatDialog {
    private String mTitle, mMsg;
    private String yBtn, nBtn;
    private boolean yBtnShow = true;
    private boolean nBtnShow = true;
    private Context mContext;
    /**
     * Mirrors the last value passed to setCancelable. It defaults to false, so the dialog can be
     * neither back-cancelled nor closed by an outside tap unless setCancelable(true) is called
     * before the first show.
     */
    boolean cancelable = false;
    OnClick onClick;

    public YNDialog(final Context context, final String msg, final OnClick clickListener) {
        super(context, R.style.SmDialog);
        this.mContext = context;
        this.onClick = clickListener;
        this.mMsg = msg;
    }


    public YNDialog(final Context context, final OnClick clickListener) {
        this(context, null, clickListener);
    }

    public YNDialog setMsg(String msg) {
        this.mMsg = msg;
        return this;
    }

    public YNDialog setYShow(boolean show) {
        this.yBtnShow = show;
        return this;
    }

    public YNDialog setNShow(boolean show) {
        this.nBtnShow = show;
        return this;
    }


    public YNDialog setYBtn(String yBtn) {
        this.yBtn = yBtn;
        return this;
    }

    public YNDialog setNBtn(String nBtn) {
        this.nBtn = nBtn;
        return this;
    }

    public YNDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Records the flag so that onCreate can apply it again both to back-press cancelling and to
     * cancelling on an outside touch.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View layout = View.inflate(mContext, R.layout.three_dialog_delete, null);
        setContentView(layout);
        //点空白处 是否取消显示
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        final Button nButton = layout.findViewById(R.id.bt_left);
        final Button yButton = layout.findViewById(R.id.bt_right);

        // The message is parsed as HTML in legacy mode, so markup in mMsg is rendered. A null or
        // empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mMsg)) {
            final TextView msgView = layout.findViewById(R.id.dialog_msg);
            msgView.setText(HtmlCompat.fromHtml(mMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        if (!TextUtils.isEmpty(mTitle)) {
            final TextView titleView = layout.findViewById(R.id.dialog_title);
            titleView.setText(mTitle);
            // The title view is set to VISIBLE only here, so with no title it keeps the visibility
            // declared in the layout.
            layout.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(yBtn)) {
            yButton.setText(yBtn);
        }
        if (!TextUtils.isEmpty(nBtn)) {
            nButton.setText(nBtn);
        }
        // 关闭
        nButton.setOnClickListener(view -> {
            // dismiss runs before the callback, so the listener already sees the dialog closing.
            // onClick must be non-null because nothing guards this call.
            dismiss();
            onClick.onN();
        });
        yButton.setOnClickListener(view -> {
            dismiss();
            onClick.onY();
        });

        if (!nBtnShow) {
            nButton.setVisibility(View.GONE);
        }
        if (!yBtnShow) {
            yButton.setVisibility(View.GONE);
        }


        // The divider bt_line is hidden when either button is hidden. If both are hidden, the
        // dialog shows no button at all.
        if (!nBtnShow || !yBtnShow) {
            layout.findViewById(R.id.bt_line).setVisibility(View.GONE);
        }

    }


    @Override
    public void show() {
        if (this.mContext instanceof Activity && ((Activity) this.mContext).isFinishing())
            return;
        super.show();
    }


    public interface OnClick {
        void onN();

        void onY();
    }

    /**
     * Empty defaults for both callbacks let an anonymous subclass override only the one it needs.
     */
    public static abstract class OnDefClick implements OnClick {
        public void onY() {

        }

        public void onN() {

        }


    }
}
