/*
 * Loads one native express ad into a caller's container and, for the insert case, opens the
 * caller's dialog once the ad view is rendered. All state is static, so each load replaces the
 * container, dialog and ad data left by the one before. initGDTById stores the dialog, checks its
 * inputs, starts a NativeExpressAD2 load with the shared adListener and stores the container.
 * onLoadSuccess passes the list to renderSuccess, which attaches an AdEventListener and calls
 * render. That listener moves the ad view into the container and dismisses the dialog on click,
 * render failure or close.
 */
package com.jalbedor.module.three.splash.ad;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.three.splash.AdHttpHolderUtils;

import java.util.List;

public class GDTInterstitialUtils {

    /**
     * Holds the most recent loader, and the next call to initGDTById replaces it.
     */
    private static NativeExpressAD2 mNativeExpressAD2;
    /**
     * Holds the first ad from the latest successful load, which the event callbacks read.
     */
    private static NativeExpressADData2 mNativeExpressADData2;


    /**
     * Receives the rendered ad view. It is set only after initGDTById's checks pass, and onDestroy
     * sets it to null.
     */
    private static ViewGroup container;

    /**
     * The dialog to show after render and to dismiss on click, render failure or close. It is null
     * for the exit ad, whose own code shows its dialog.
     */
    private static Dialog mdialog;

    /**
     * Shared by every loader, so the results of any load go through the same two callbacks.
     */
    private static NativeExpressAD2.AdLoadListener adListener = new NativeExpressAD2.AdLoadListener() {
        @Override
        public void onLoadSuccess(List<NativeExpressADData2> list) {
            Log.d("mtta", "onLoadSuccess");
            AdTracker(1);
            renderSuccess(list);
        }

        @Override
        public void onNoAD(AdError adError) {
            // No ad is only reported and logged. The container and dialog are left as they are, so
            // an insert dialog is never shown.
            AdTracker(2);
            Log.d("mtta", "onNoAD" + adError.getErrorMsg());
        }


    };


    private static void renderSuccess(List<NativeExpressADData2> adList) {
        // An empty list does nothing, and any earlier view stays in container.
        if (adList.size() > 0) {
            if (null != container)
                container.removeAllViews();
            // Only the first ad is used, because loadAd asks for one.
            mNativeExpressADData2 = adList.get(0);
            Log.i("mtta", "renderAd:   eCPM level = "
                    + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Log.i("mtta", "onClick: " + String.valueOf(mNativeExpressADData2));
                    if (null != mdialog)
                        mdialog.dismiss();
                    AdTracker(9);
                }

                @Override
                public void onExposed() {
                    Log.i("mtta", "onExposed: " + String.valueOf(mNativeExpressADData2));
                    AdTracker(5);
                }

                @Override
                public void onRenderSuccess() {
                    Log.i("mtta", "onRenderSuccess: " + String.valueOf(mNativeExpressADData2));
                    if (null != container)
                        container.removeAllViews();
                    // The ad view takes the container's own layout params, so it is sized like the
                    // container.
                    if (null != mNativeExpressADData2.getAdView() && null != container) {
                        mNativeExpressADData2.getAdView().setLayoutParams(container.getLayoutParams());
                        container.addView(mNativeExpressADData2.getAdView());
                    }
                    // The dialog is shown 500 ms after the ad view is added, on the UI thread, so
                    // it opens with the ad already in place. InsertAdUtils never calls show
                    // itself; its dialog appears only from here, and not after onDestroy.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mdialog && null != container)
                                mdialog.show();
                        }
                    }, 500);


                }

                @Override
                public void onRenderFail() {
                    Log.i("mtta", "onRenderFail: " + String.valueOf(mNativeExpressADData2));
                    // This dismisses the insert dialog even if the delayed show has not run yet.
                    // Event 6 is reported only for a render failure.
                    if (null != mdialog)
                        mdialog.dismiss();

                    AdTracker(6);
                }

                @Override
                public void onAdClosed() {
                    Log.i("mtta", "onAdClosed: " + String.valueOf(mNativeExpressADData2));
                    if (null != container)
                        container.removeAllViews();

                    // Closing destroys the ad data, but the field still refers to it afterwards.
                    mNativeExpressADData2.destroy();
                    if (null != mdialog)
                        mdialog.dismiss();

                    AdTracker(8);
                }
            });
            // 调用 render 方法后才会展示广告
            mNativeExpressADData2.render();
        }

    }

    /**
     * The dialog is stored before the checks, so a null dialog clears the one from an earlier call
     * even when a check fails. With a null context, a null container or an empty id, nothing is
     * loaded or reported, and container keeps its earlier value.
     */
    public static void initGDTById(Context context, FrameLayout container, String id, Dialog dialog, int mWidth, int mHeight) {
        if (null != dialog) {
            mdialog = dialog;
        } else {
            mdialog = null;
        }
        if (null == context) {
            LogUtils.d("上下文获取失败");
            return;
        }
        if (null == container) {
            LogUtils.d("布局为空");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            LogUtils.d("广点通插屏初始化失败");
            return;
        }
        mNativeExpressAD2 = new NativeExpressAD2(context, id, adListener);
        // Event 0 is sent only once all three checks have passed and the loader exists.
        AdTracker(0);

        // The callbacks read this static field, not the argument.
        GDTInterstitialUtils.container = container;

        // The exit ad asks for 310 by 310 and the insert ad for 230 by 230.
        mNativeExpressAD2.setAdSize(mWidth, mHeight);


        VideoOption2.Builder builder = new VideoOption2.Builder();
        builder
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false) // 详情页中播放视频时为非静音
                .setMaxVideoDuration(0) // 设置允许的视频最大时长，单位秒
                .setMinVideoDuration(0); // 设置允许的视频最小时长，单位秒

        VideoOption2 option = builder.build();
        mNativeExpressAD2.setVideoOption2(option);

        int adCount = 1;
        mNativeExpressAD2.loadAd(adCount);

        // Runs right after loadAd and destroys whatever ad data is held at that moment, such as
        // one from an earlier load. The field is not reset.
        destroyAd();

    }

    public static void initGDT(Context context, FrameLayout container) {
        // Exit variant: it uses the close id and no dialog, at 310 by 310.
        initGDTById(context, container, ADConstant.GDT_CLOSE_ID, null, 310, 310);
    }

    public static void initGDTInsert(Context context, FrameLayout container, Dialog dialog) {
        // Loads only when the is_open_ad preference is true. Otherwise the dialog passed in is
        // neither stored nor shown, and mdialog keeps its earlier value.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            initGDTById(context, container, ADConstant.GDT_INSERT_CODE_ID, dialog, 230, 230);
        }
    }


    private static void destroyAd() {
        if (null != mNativeExpressADData2) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }

    }

    /**
     * Reports eventId with the fixed pair 2, 2. The calls here use 0 on request, 1 on load, 2 on
     * no ad, 5 on exposure, 6 on render failure, 8 on close and 9 on click.
     */
    public static void AdTracker(int eventId) {
        AdHttpHolderUtils.report(2, 2, eventId);

    }

    /**
     * Dismisses the dialog but keeps the mdialog reference. Only container is cleared; adListener
     * stays, so later loads still get their results.
     */
    public static void onDestroy() {
        if (null != mNativeExpressADData2) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }

        // With container null, the render callbacks no longer add views, and a click or close
        // skips removeAllViews.
        if (null != container) {
            container = null;
        }
        if (null != mdialog) {

            mdialog.dismiss();
        }


    }


}
