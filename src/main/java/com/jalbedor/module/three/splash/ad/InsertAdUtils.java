/*
 * Decides whether to open an insert ad on an activity and shows it through one of two ad
 * providers. The three-argument and four-argument init check a per-day count kept in SPStaticUtils
 * under a date key and, while under the cap, call the two-argument init. That one closes the
 * message and exit ads, then either builds a CSJPlaque or builds a dialog whose container
 * GDTInterstitialUtils fills and shows. Back on the GDT dialog opens the ExitADUtils dialog and
 * dismisses this one, while the close image only dismisses it. A lazily created singleton keeps
 * the current activity, order and dialog.
 */
package com.jalbedor.module.three.splash.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.base.SMActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InsertAdUtils {
    private static InsertAdUtils instance;
    private ImageView mAdImageView;

    public static InsertAdUtils getInstance() {
        if (null == instance)
            synchronized (InsertAdUtils.class) {
                if (null == instance)
                    instance = new InsertAdUtils();
            }
        return instance;
    }

    /**
     * Compared against isOrder in the two-argument init.
     */
    public static int AD_TYPE_GDT = 1;
    public static int AD_TYPE_CSJ = 2;

    private int mIsOrder;
    private Activity mContext;

    private TTAdNative mTTAdNative;

    private TTNativeExpressAd mTTAd;
    boolean mHasShowDownloadActive = false;


    private Dialog mAdDialog;

    private ViewGroup mRootView;
    private ImageView mCloseImageView;
    private RequestManager mRequestManager;

    /**
     * Daily cap keyed by "showCountEveryDay" plus today's date as yyyy/MM/dd. With maxCountPerDay = 3, the
     * first three calls store 1, 2 and 3 and show the ad; the fourth computes 4, stores nothing
     * and shows nothing. A cap of 0 or less never shows.
     */
    public void init(Activity mContext, int isOrder, int maxCountPerDay) {
        this.mContext = mContext;
        this.mIsOrder = isOrder;
        String dateStr = l2s(System.currentTimeMillis(), "yyyy/MM/dd");
        // VIP status is read from SharedPUtils here, while the four-argument init takes it as a
        // parameter.
        boolean isVip = SharedPUtils.getIsVip(mContext);
        if (!isVip) {
            int showCount = SPStaticUtils.getInt("showCountEveryDay" + dateStr, 0);
            showCount = showCount + 1;
            if (showCount <= maxCountPerDay) {//控制显示xxx次
                SPStaticUtils.put("showCountEveryDay" + dateStr, showCount);
                init(mContext, isOrder);
            }
        } else {
            // For a VIP user today's count is reset to 0 and no ad is shown. A user who stops
            // being VIP the same day therefore starts counting from 1 again.
            SPStaticUtils.put("showCountEveryDay" + dateStr, 0);
        }


    }


    /**
     * @param pageMaxCountNow 一天最大页面打开数
     * @param isVip           是否是VIP
     */
    public void init(Activity mContext, int isOrder, int pageMaxCountNow, boolean isVip) {
        this.mContext = mContext;
        this.mIsOrder = isOrder;
        // Unlike the three-argument init, nothing happens unless is_open_ad is true: the count
        // does not change and no ad is shown.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            String dateStr = l2s(System.currentTimeMillis(), "yyyy/MM/dd");
            if (!isVip) {
                int showCount = SPStaticUtils.getInt("showCountEveryDay" + dateStr, 0);
                showCount = showCount + 1;
                // Example: with pageMaxCountNow 2 and a stored count of 2, showCount becomes 3,
                // nothing is stored, and the page gets no ad.
                if (showCount <= pageMaxCountNow) {//控制显示xxx次
                    SPStaticUtils.put("showCountEveryDay" + dateStr, showCount);
                    init(mContext, isOrder);
                }
            } else {
                SPStaticUtils.put("showCountEveryDay" + dateStr, 0);
            }
        }

    }


    public void init(final Activity context, int isOrder) {
        TagUtils.INSTANCE.tryUp("ad_type_insert_init");
        // The other two ad dialogs are closed first, and ExitADUtils.init in turn closes this
        // dialog through closeAd.
        MessageADUtils.getInstance().onDestroy();
        ExitADUtils.getInstance().onDestroy();


        this.mContext = context;
        this.mIsOrder = isOrder;
        if (mIsOrder == AD_TYPE_CSJ) {
            if (TextUtils.isEmpty(ADConstant.CSJ_INSERT_CODE_ID))
                return;
            // The cast requires an SMActivity when isOrder is AD_TYPE_CSJ. Any other isOrder value
            // takes the GDT branch.
            new CSJPlaque((SMActivity) mContext, ADConstant.CSJ_INSERT_CODE_ID);
        } else {

            if (TextUtils.isEmpty(ADConstant.GDT_INSERT_CODE_ID))
                return;
            // Any dialog from an earlier call is dismissed before mAdDialog is replaced.
            closeAd();
            mAdDialog = new Dialog(this.mContext, R.style.ad_native_insert_dialog);
            mAdDialog.setCanceledOnTouchOutside(false);
            mAdDialog.setContentView(R.layout.layout_insert_ad_gdt);
            mRootView = mAdDialog.findViewById(R.id.rl_insert_ad_gdt_root);
            FrameLayout container = mAdDialog.findViewById(R.id.container);
            mCloseImageView = mAdDialog.findViewById(R.id.iv_insert_close_gdt);
            // Passing mAdDialog lets GDTInterstitialUtils show it after render and dismiss it on
            // click, render failure or close. If is_open_ad is false nothing loads, and the dialog
            // stays hidden.
            GDTInterstitialUtils.initGDTInsert(this.mContext, container, mAdDialog);
            mAdDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {


                        // Back opens the exit dialog. Its left button moves the task to the back,
                        // back on it opens the message ad with a null callback, and its right
                        // button does nothing more. Unless the close id is empty, this call has
                        // already dismissed mAdDialog through closeAd.
                        ExitADUtils.getInstance().init(mContext, new ExitADUtils.OnClick() {
                            @Override
                            public void onLeftClick() {
                                mContext.moveTaskToBack(true);
                            }

                            @Override
                            public void onBack() {
                                MessageADUtils.getInstance().init(mContext, null);
                            }

                            @Override
                            public void onRight() {

                            }
                        });
                        mAdDialog.dismiss();
                        TagUtils.INSTANCE.tryUp("ad_type_insert_back");

                        // Returning true consumes back, so the dialog's default back handling does
                        // not run.
                        return true;
                    }

                    return false;
                }
            });


            mCloseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mAdDialog.dismiss();
                    TagUtils.INSTANCE.tryUp("ad_type_insert_close");
                }
            });

        }
    }


    /**
     * Only dismisses the dialog, and mAdDialog keeps its reference. ExitADUtils.init calls this
     * before showing its own dialog.
     */
    public void closeAd() {
        if (null != mAdDialog)
            mAdDialog.dismiss();
    }

    /**
     * 时间戳转字符串
     *
     * @param time   毫秒
     * @param format 格式
     */
    public static String l2s(long time, String format) {
        // A new formatter is built on each call with the default locale and time zone, so the
        // yyyy/MM/dd date key changes at local midnight.
        java.text.DateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date(time);
        return formatter.format(date);
    }
}
