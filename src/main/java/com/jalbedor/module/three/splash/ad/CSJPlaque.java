/*
 * Requests one interaction express ad as soon as the object is built, renders it and shows it on
 * the given activity, reporting each stage through AdTracker. All the work is in the constructor.
 * TTAdManagerHolder supplies the TTAdNative, and loadInteractionExpressAd hands the ads to a
 * listener. That listener gives the first ad its own interaction listener and calls render, and a
 * successful render leads to showInteractionExpressAd. The callbacks read the fields mAd and mAct.
 */
package com.jalbedor.module.three.splash.ad;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalbedor.base.ad.TTAdManagerHolder;
import com.jalbedor.module.base.SMActivity;
import com.jalbedor.module.three.splash.AdHttpHolderUtils;

import java.util.List;

public class CSJPlaque {
    TTAdNative mTTAdNative;
    TTNativeExpressAd mAd;

    SMActivity mAct;
    String mCode;

    /**
     * An empty code ends construction before any report, so every field stays null and no ad is
     * requested.
     */
    public CSJPlaque(final SMActivity mAct, String mCode) {
        if (TextUtils.isEmpty(mCode))
            return;


        // Event 0 is reported before the load is attempted, so it is counted even when
        // createAdNative returns null below.
        AdTracker(0);

        this.mAct = mAct;
        this.mCode = mCode;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this.mAct);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300) //期望模板广告view的size,单位dp
                .build();
        if (null == mTTAdNative) {
            return;
        }
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AdTracker(2);
                LogUtils.d(errorCode, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty result ends here with no report, unlike onError, which reports event 2.
                if (ads.size() == 0) {
                    return;
                }

                // Only the first ad is used, and the slot asks for just one.
                mAd = ads.get(0);
                mAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdTracker(9);
                        LogUtils.d(view, type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker(5);
                        LogUtils.d(view, type);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is only logged and reports no event, and the ad is
                        // never shown.
                        LogUtils.d(view, msg, code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AdTracker(1);
                        LogUtils.d(view, width, height);
                        // The ad is shown only when mAct.getActShow() is true at render time.
                        // Otherwise it stays rendered but unshown, and nothing here tries again.
                        if (mAct.getActShow())
                            mAd.showInteractionExpressAd(mAct);
                    }

                    @Override
                    public void onAdDismiss() {
                        AdTracker(7);
                        LogUtils.d("dismiss");
                    }
                });
                mAd.render();
            }
        });
    }

    /**
     * Sends eventId with the fixed pair 3, 2 to AdHttpHolderUtils.report, while
     * GDTInterstitialUtils reports with 2, 2.
     */
    private void AdTracker(int eventId) {
        AdHttpHolderUtils.report(3, 2, eventId);

    }
}
