/*
 * Loads and shows a TTAdSdk reward video and, when the SDK confirms the reward, stores a one-day
 * VIP expiry and a VIP flag through SharedPUtils. onCreate reads the isOpenVip extra and calls
 * loadAd. Once the ad is cached it is shown, and its listener records reward state for onAdClose.
 * onAdClose may then open the VIP screen and shows a confirmation dialog. Each stage reports a
 * level through report. The activity finishes on a load error, on a missing ad, or on its next
 * resume after an ad arrived.
 */
package com.jalbedor.module.three.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.dialog.SmVIPMessageDialog;
import com.jalbedor.module.three.splash.AdHttpHolderUtils;
import com.jalbedor.module.three.splash.HelpUtils;
import com.xuexiang.xui.widget.toast.XToast;

public class CSJVideoActivity extends Activity {

    private boolean isOpenVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing in this class changes the result afterwards, so callers always receive
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent; onAdClose uses it to decide whether to
            // open the VIP screen.
            isOpenVip = intent.getBooleanExtra("isOpenVip", false);
        }

        if (TTAdSdk.isInitSuccess()) {
            loadAd(TTAdSdk.getAdManager().createAdNative(this));
        } else {
            // Without a successful SDK init no ad is requested and the activity closes at once.
            finish();
        }

    }

    /**
     * Set when the load callback delivers an ad; onResume treats its being non-null as the signal
     * to finish.
     */
    TTRewardVideoAd mttRewardVideoAd;

    private void loadAd(TTAdNative mTTAdNative) {
        // Level 0 is sent before the request. The callbacks below send 1 on load, 2 on error, 5 on
        // show and on reward check, 6 on playback failure or a missing ad, 7 on skip and 9 on bar
        // click.
        report(0);
        @SuppressLint("WrongConstant") AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADConstant.CSJ_REWARD_VIP_CODE_ID)
                .setUserID("vip_exit")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();

        LogUtils.d("demo_csj_ad", adSlot, mTTAdNative);

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                report(2);
                LogUtils.d("demo_csj_ad", code, message);
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                report(1);
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Set only by a verified reward in onRewardVerify; onAdClose does nothing
                    // while it is false.
                    boolean isVideoVip = false;

                    @Override
                    public void onAdShow() {
                        report(5);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        report(9);
                    }

                    @Override
                    public void onAdClose() {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity == null) {
                            return;
                        }

                        if (!isVideoVip) {
                            return;
                        }

                        // The VIP screen is opened only when it is not already on top and the
                        // launching intent asked for it.
                        if (!(activity instanceof FreeNoteMemberVipActivity)) {
                            if (isOpenVip) {
                                HelpUtils.onVipClick(activity, "csj");
                            }
                        }
                        // Re-reads the top activity after 500 ms, since the screen on top may have
                        // changed after onVipClick, and shows the success dialog there.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if (topActivity != null) {
                                new SmVIPMessageDialog(topActivity, "恭喜您！会员体验激活成功，您已获得一天的免广告特权").show();
                            }
                        }, 500);

                        TagUtils.INSTANCE.tryUp("video_one_day_vip");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        report(6);
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        report(5);
                        LogUtils.d(b, i, s, i1, s1);
                        // An unverified reward leaves VIP state untouched, so the later close
                        // shows nothing.
                        if (!b) {
                            return;
                        }
                        isVideoVip = true;
                        // The expiry is one unit of 24*3600*1000 = 86,400,000 ms after now, that
                        // is 24 hours ahead, formatted as yyyy/MM/dd HH:mm:ss.
                        SharedPUtils.setVipExpire(Utils.getApp(), TimeUtils.getStringByNow(1, TimeUtils.getSafeDateFormat("yyyy/MM/dd HH:mm:ss"), 24 * 3600 * 1000));
                        SharedPUtils.setIsVip(Utils.getApp(), true);
                    }

                    @Override
                    public void onSkippedVideo() {
                        report(7);
                    }

                });
            }


            @Override
            public void onRewardVideoCached() {
                // Shows the ad stored by onRewardVideoAdLoad; if none was stored, it reports level
                // 6, shows a toast and finishes.
                if (mttRewardVideoAd != null) {
                    LogUtils.d("demo_csj_ad", mttRewardVideoAd, mttRewardVideoAd.getInteractionType(), mttRewardVideoAd.getRewardVideoAdType());
                    mttRewardVideoAd.showRewardVideoAd(CSJVideoActivity.this);
                } else {
                    report(6);
                    XToast.info(Utils.getApp(),"请先加载广告").show();
                    LogUtils.d("demo_csj_ad", "no ad");
                    finish();
                }
            }
        });
    }

    public void report(int level){
        AdHttpHolderUtils.report(3,5,level);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Once an ad has been received, the next resume ends the activity and clears the field so
        // it is not acted on twice.
        if (mttRewardVideoAd != null){
            finish();
            mttRewardVideoAd = null;
        }
    }
}
