/*
 * Shows a non-cancelable exit confirmation dialog with two buttons and a GDT native ad in its
 * container, and passes the user's choice to an OnClick callback. A lazily created singleton holds
 * the dialog and its views. Before building its own dialog, init dismisses the InsertAdUtils
 * dialog and calls MessageADUtils.onDestroy. It then builds the dialog, fills the texts, starts
 * GDTInterstitialUtils.initGDT and shows the dialog. The left button, the right button and back
 * each send a tag, dismiss the dialog and call onLeftClick, onRight or onBack.
 */
package com.jalbedor.module.three.splash.ad;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.R;

public class ExitADUtils {
    private static ExitADUtils exitADUtils;

    /**
     * Creates the single instance on the first call, under a lock on the class.
     */
    public static ExitADUtils getInstance() {
        if (null == exitADUtils) {
            synchronized (ExitADUtils.class) {
                if (null == exitADUtils) {
                    exitADUtils = new ExitADUtils();
                }
            }
        }
        return exitADUtils;
    }


    //UI
    private Dialog mAdDialog;
    //Content

   private String leftcontent="残忍拒绝";
   private String rightcontent="再逛逛";
   private String dContent="这里还有很多功能等你探索哦，继续探索看看";

    private Activity mContext;
    private TextView btLeft;
    private TextView btRight;
    private TextView content;

    public void init(final Activity mContext, final OnClick finishAction) {
       // Without a GDT close id nothing happens: no tag, no dialog, and finishAction is never
       // called.
       if(TextUtils.isEmpty(ADConstant.GDT_CLOSE_ID)){
           return;
       }
        TagUtils.INSTANCE.tryUp("ad_type_exit_init");

        InsertAdUtils.getInstance().closeAd();
        MessageADUtils.getInstance().onDestroy();


        this.mContext = mContext;

        // Each call builds a new dialog and reassigns mAdDialog, so onDestroy reaches only the
        // latest one.
        mAdDialog = new Dialog(this.mContext, R.style.ad_exit_dialog);
        mAdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither back nor an outside touch cancels the dialog. It closes only through the
        // buttons, the key listener below, or onDestroy.
        mAdDialog.setCancelable(false);
        mAdDialog.setCanceledOnTouchOutside(false);
        mAdDialog.setContentView(R.layout.three_dialog_ad_lib);

        FrameLayout container = mAdDialog.findViewById(R.id.container);
        //取消等内容自定义
         btLeft = mAdDialog.findViewById(R.id.bt_left);
         btRight = mAdDialog.findViewById(R.id.bt_right);
         content = mAdDialog.findViewById(R.id.content);
        // Text views missing from the layout are skipped, and the default texts are used as they
        // are.
        if(btLeft!=null)
            btLeft.setText(leftcontent);
        if(btRight!=null)
            btRight.setText(rightcontent);
        if(content!=null)
            content.setText(dContent);

        // initGDT passes a null dialog, so GDTInterstitialUtils neither shows nor dismisses this
        // dialog and only fills container at 310 by 310.
        GDTInterstitialUtils.initGDT(mContext,container);



        mAdDialog.findViewById(R.id.bt_left).setOnClickListener(view -> {
            TagUtils.INSTANCE.tryUp("ad_type_exit_finish_app");
            if (null != mAdDialog)
                mAdDialog.dismiss();
            if (null != finishAction)
                finishAction.onLeftClick();
        });
        mAdDialog.findViewById(R.id.bt_right).setOnClickListener(view -> {
            TagUtils.INSTANCE.tryUp("ad_type_exit_continue");
            if (null != mAdDialog)
                mAdDialog.dismiss();
            if (null != finishAction)
                finishAction.onRight();

        });

        // Back returns true and consumes the key. Every other key returns false and gets the
        // dialog's default handling.
        mAdDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                TagUtils.INSTANCE.tryUp("ad_type_exit_back");
                Log.i("snmitest", "ADExitDilaogonKey");
                mAdDialog.dismiss();
                if (null != finishAction)
                    finishAction.onBack();
                return true;
            }

            return false;
        });

        mAdDialog.show();

    }



    /**
     * Only dismisses the dialog. The fields keep their references until the next init replaces
     * them.
     */
    public void onDestroy() {

        if (null != mAdDialog){
            mAdDialog.dismiss();
        }
    }
    /**
     * Has one method for each way of leaving the dialog: the left button, the right button and the
     * back key.
     */
    public interface OnClick {
        void onLeftClick();

        void onRight();

        void onBack();
    }
}
