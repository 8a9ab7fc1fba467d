/*
 * Builds a centred, dimmed pay dialog directly on the platform Dialog, with two pay options and a
 * close icon all routed to one click handler. The constructor applies the vip_dialog theme, sets
 * the layout and window attributes, and wires the views before returning, so callers can attach
 * listeners right after construction. Per-option listeners and a general confirm listener are
 * plain fields read when a tap arrives.
 */
package com.syritec.recordtrancharacter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syritec.recordtrancharacter.R;

public class BuyVipDialog extends Dialog implements View.OnClickListener {
    private ImageView close;
    private Context mContext;
    private Window window;
    private LinearLayout zhifu_pay;
    private LinearLayout weixin_pay;
    /**
     * Same value as ViewGroup.LayoutParams.WRAP_CONTENT, used for both window dimensions.
     */
    public static final int WRAP_CONTENT = -2;
    private Button zf_btn;

    public BuyVipDialog(Context context) {
        super(context, R.style.vip_dialog);
        this.mContext = context;
        init();
    }


    private void init() {


        this.window = this.getWindow();
        // The layout is set on the window before the findViewById calls, because those lookups
        // search the content set here.
        window.setContentView(R.layout.buvip_dialog_custom);
        WindowManager.LayoutParams p = window.getAttributes();
        // The centred window sizes itself to its layout.
        p.width = WRAP_CONTENT;
        p.height = WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);//设置生效
        // FLAG_DIM_BEHIND darkens whatever lies behind the window while it shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        zhifu_pay = findViewById(R.id.zhifu_pay);
        weixin_pay = findViewById(R.id.weixin_pay);
        close = findViewById(R.id.close);

        zhifu_pay.setOnClickListener(this);
        weixin_pay.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A listener set for the tapped pay option gets the tap; otherwise the confirm listener
        // gets every tap and tells the views apart by id. With neither, the close icon dismisses.
        if (v.getId() == R.id.weixin_pay && mWeChatPay != null) {
            mWeChatPay.onClick(v);
        } else if (v.getId() == R.id.zhifu_pay && mAiPay != null) {
            mAiPay.onClick(v);
        } else if (mOnConfirmListener != null) {
            mOnConfirmListener.onClick(v);
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    /**
     * Each takes priority over the confirm listener for its own option; setting one back to null
     * hands that option back to the confirm listener.
     */
    private View.OnClickListener mWeChatPay;
    private View.OnClickListener mAiPay;

    /**
     * Listener of the WeChat Pay option.
     */
    public void setWeChatPay(View.OnClickListener listener) {
        this.mWeChatPay = listener;
    }

    /**
     * Listener of the Alipay option.
     */
    public void setAiPay(View.OnClickListener listener) {
        this.mAiPay = listener;
    }

    /**
     * Once set, it also receives close-icon taps, so the close icon no longer dismisses by itself
     * and this listener must dismiss if that is wanted.
     */
    private OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;

    }

    public interface OnConfirmListener {

        void onClick(View v);
    }


}
