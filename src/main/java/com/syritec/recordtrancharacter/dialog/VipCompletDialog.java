/*
 * Shows a centred, dimmed result dialog on the platform Dialog, with a close icon that dismisses
 * it. The constructor sets the vip_ok layout, sizes the window to its content and wires the close
 * icon before returning, so the dialog is ready to show right after construction.
 */
package com.syritec.recordtrancharacter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

public class VipCompletDialog extends Dialog implements View.OnClickListener {
    private TextView time;
    private ImageView img;
    private ImageView close;
    private Context mContext;
    private Window window;
    private TextView result;
    private LinearLayout ll_time;

    public VipCompletDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    private void init() {
        this.window = this.getWindow();
        window.setContentView(R.layout.vip_ok);
        WindowManager.LayoutParams p = window.getAttributes();
        // Both dimensions wrap the layout and the gravity centres the window; setAttributes then
        // applies the changed attributes.
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);//设置生效
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        time = findViewById(R.id.time);
        close = findViewById(R.id.close);
        // The close icon is the only view given this handler, which is why onClick has just one
        // case.
        close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Any other id here means a view was wired to this handler without its own case; add a
            // case before registering another view.
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    private OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public interface OnConfirmListener {
        void onClick(View v);
    }

    public void setTime(String time) {

    }

    public void setResult(String content) {
        result.setText(content);
    }

    public void buyFail() {
        ll_time.setVisibility(View.INVISIBLE);
    }

    public void setImg(Bitmap img) {
        this.img.setImageBitmap(img);
    }
}
