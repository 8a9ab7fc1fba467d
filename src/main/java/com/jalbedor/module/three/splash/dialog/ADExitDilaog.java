/*
 * A dialog with two buttons above an ad container, which GDTInterstitialUtils.initGDT fills when
 * the dialog is created. Each button reports a tag, runs the matching OnClick method and then
 * dismisses the dialog. onDestroy releases the ad through GDTInterstitialUtils and clears the
 * stored context and callback.
 */
package com.jalbedor.module.three.splash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.R;
import com.jalbedor.module.three.splash.ad.GDTInterstitialUtils;

public class ADExitDilaog extends Dialog {
    private OnClick onClick;
    private Context mContext;
    private FrameLayout layout_2, layout1;
    private int type;
    private String coinNum;
    private int stringType;
    TTAdNative mTTAdNative;

    /**
     * The type given here is replaced in onCreate by the stored is_ad_order value.
     */
    public ADExitDilaog(Context context, int type, OnClick onClick) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.onClick = onClick;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = View.inflate(mContext, R.layout.three_dialog_ad_lib, null);
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView leftBtn = layout.findViewById(R.id.bt_left);
        TextView rightBtn = layout.findViewById(R.id.bt_right);
        layout1 = layout.findViewById(R.id.container);


        // onClick must be non-null when a button is tapped. onDestroy clears it, so call that only
        // once the dialog is gone.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TagUtils.INSTANCE.tryUp("jb_btn_exit");
                // The callback runs before dismiss, while the dialog is still open.
                onClick.onLeftClick();
                ADExitDilaog.this.dismiss();
            }
        });

        rightBtn.setOnClickListener(view -> {
            TagUtils.INSTANCE.tryUp("btn_stay");
            onClick.onRight();
            ADExitDilaog.this.dismiss();
        });
        // Replaces the constructor's type with the stored is_ad_order value.
        type = SPStaticUtils.getInt("is_ad_order");

        // A Dialog runs onCreate once, on its first show or create, so the ad is requested into
        // the container once per dialog instance.
        GDTInterstitialUtils.initGDT(mContext, layout1);
    }

    @Override
    public void show() {
        super.show();
        TagUtils.INSTANCE.tryUp("金币退屏弹窗 btn_exited_dialog");
        // Logs the stored order value on every show.
        Log.d("mtta", "" + SPStaticUtils.getInt("is_ad_order"));

    }

    /**
     * Releases the GDT ad, sets type to -1 and drops the context and callback; it does not dismiss
     * the dialog itself.
     */
    public void onDestroy() {
        GDTInterstitialUtils.onDestroy();
        layout_2 = null;
        type = -1;
        mContext = null;
        onClick = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

}
