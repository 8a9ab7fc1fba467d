/*
 * Runs the app's launch screen: it decides whether to show a startup ad, and from which network,
 * and then leaves through the subclass's gotoMain. onResume calls initAdConfig, which requests an
 * order list from the server and starts a 5 s fallback countdown. The parsed result is stored in
 * preferences and signalled to handlerInitSplash, which either leaves or calls initAD to pick a
 * network by the stored order. Failed networks hand over to others: Baidu and Tencent game fall to
 * CSJ, CSJ falls to GDT, and GDT falls to SmAd. Every exit path funnels into the callbacks
 * runnable, which clears all timers and then shows the privacy dialog or goes to the main screen.
 */
package com.jalbedor.module.three.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.jalbedor.base.ad.TTAdManagerHolder;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.base.SMActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.R;
import com.jalbedor.module.three.data.bean.HttpResultBean;
import com.jalbedor.module.three.dialog.CommonPrivacyPolicyDialog;
import com.jalbedor.oaid.DevicesUtil;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.SplashADInfo;
import com.jalbedor.sdk.SplashFullScreenAD;
import com.jalbedor.sdk_3.Hs;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.random.Random;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Abstract launch activity; subclasses must supply gotoMain and may override the protected hooks.
 * It is itself the GDT SplashADListener, so GDT results arrive in the onAD* methods below.
 */
public  abstract class SplashActivity extends SMActivity implements SplashADListener {

    /**
     * Stamped with the current time in onCreate, initAdConfig and onNewIntent.
     */
    public static long openTime;
    ImageView imgSplash;
    TextView mTvSkip;
    TextView mVipSkip;
    private RelativeLayout container;
    private int i = 0;
    boolean isClickedAD = false;
    /**
     * Holds press x, press y, release x and release y as strings for the SmAd click report.
     */
    private String[] umb = new String[4];
    private RelativeLayout adsRl;
    /**
     * Used both as the length of the fallback countdown and as the CSJ load timeout, in
     * milliseconds.
     */
    private static final int AD_TIME_OUT = 5000;

    /**
     * Used only for delayed runnables: SmHandler has no handleMessage of its own.
     */
    private final SmHandler handler = new SmHandler(this);
    /**
     * Five seconds with one tick per second; when it finishes it posts callbacks, so the screen
     * leaves after 5 s unless an ad path ends it first or cancels it.
     */
    private final MyCountDownTimer mCountDownTimer = new MyCountDownTimer(AD_TIME_OUT, 1000);
    /**
     * csjAD overwrites this through getExtraInfo before building the slot, so the express slot is
     * used only when the is_express extra is true.
     */
    private boolean mIsExpress = true;
    private TTAdNative mTTAdNative;
    /**
     * Read from the isAd extra; when true, closing the privacy dialog finishes the activity
     * without calling gotoMain.
     */
    private boolean isAD = false;
    /**
     * Created once; fetchSplashAD returns early when this is set, so GDT is fetched at most once
     * per activity instance.
     */
    private SplashAD splashADScreen;
    /**
     * True between onResume and onPause; the CSJ time-over and GDT dismissed callbacks leave only
     * while it is true.
     */
    private boolean isShow = false;
    /**
     * Preference file that holds the per-day open counts used by dayOpen.
     */
    SPUtils dayAd = SPUtils.getInstance("day_ad");

    /**
     * Retry budget for the Tencent game path. initAD sets it to 1 and tencentGameAD decrements it
     * before requesting, so when a 904 failure arrives it is already 0 and the next step is csjAD.
     */
    private int tadTry = 0;
    /**
     * Receives what 1 after the order list was parsed and what 2 after the request failed; other
     * codes are ignored.
     */
    private Handler handlerInitSplash = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1 || msg.what == 2) {
                // VIP users never see an ad: the exit runs at once.
                if (SharedPUtils.getIsVip(SplashActivity.this)) {
                    handler.postDelayed(callbacks, 0);
                } else {
                    if (SPStaticUtils.getBoolean("is_open_ad", false)) {
                        initAD();
                    } else {
                        // Ads are off, so the skip label is hidden. With the base isShowNoAd the
                        // VIP button is hidden too, because is_open_ad is false in this branch.
                        if (mTvSkip != null) {
                            mTvSkip.setVisibility(View.GONE);
                            if (isShowNoAd()) {
                                mVipSkip.setVisibility(View.VISIBLE);
                            } else {
                                mVipSkip.setVisibility(View.GONE);
                            }
                        }
                        // Leaves after getInitJump, 600 ms by default.
                        handler.postDelayed(callbacks, getInitJump());
                    }
                }
            }
        }
    };

    /**
     * Set when the privacy dialog is shown. It keeps the dialog from opening twice, and it stops
     * onResume and tencentGameAD from starting ad work while the dialog is up.
     */
    private boolean isShowCommon = false;

    /**
     * The single exit of the screen. cleanLoop runs first so neither the countdown nor a queued
     * message can trigger a second exit.
     */
    private Runnable callbacks = () -> {
        cleanLoop();
        if (showPrivacyDialog()) {
            Log.d("drachfly", "callbacks run");
            handler.removeCallbacksAndMessages(null);
            handlerInitSplash.removeCallbacksAndMessages(null);
            // Several ad callbacks can land here one after another; only the first shows the
            // dialog.
            if (isShowCommon) return;
            isShowCommon = true;
            // The dialog's close callback does the navigation, so finish happens only after the
            // user closes it.
            CommonPrivacyPolicyDialog.Companion.show(this, () -> {
                if (!isAD) {
                    gotoMain();
                }
                finish();
                return null;
            });
            return;
        } else {
            Log.d("drachfly", "noshow");
            // Without the dialog, the exit navigates and finishes right away.
            gotoMain();
            finish();
        }
    };


    /**
     * Stops all timers and hands control to onVipNoAdClick; unlike callbacks, it does not finish
     * the activity.
     */
    private Runnable vipCallbacks = () -> {
        cleanLoop();
        onVipNoAdClick();
    };
    private View.OnClickListener mTvSkipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagUtils.INSTANCE.tryUp("CSJADLOADSKIP");
            callbacks.run();
        }
    };

    private View.OnClickListener mVipSkipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagUtils.INSTANCE.tryUp("VIPNOADBUTTONSKIP");
            vipCallbacks.run();
        }
    };

    /**
     * Raw screen coordinates of the last press on the SmAd image, compared against the release
     * point.
     */
    private float ClickX;
    private float ClickY;
    private int n = 4;

    /**
     * Hook called from the constructor, so it runs before any subclass field initializers and
     * before onCreate; an override cannot rely on its own fields or on views.
     */
    protected void initCode() {

    }

    public SplashActivity() {
        initCode();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_activity_splash);
        Intent intent = getIntent();
        // With the noBg extra, the default start image is cleared.
        if (intent.getBooleanExtra("noBg", false)) {
            ((ImageView) findViewById(R.id.start_img)).setImageBitmap(null);
        }
        initView();
        // By default this registers SplashActivityLifecycleCallBack on the application each time
        // the activity is created.
        if (isSuperBigAd()) {
            SplashActivityLifecycleCallBack.register(getApplication());
        }
        isAD = intent.getBooleanExtra("isAd", false);
        openTime = System.currentTimeMillis();

        // A launch from the locker posts true to LockerReceiver's permission value.
        if (intent.hasExtra("from") && "locker".equals(intent.getStringExtra("from"))) {
            LockerReceiver.getHasPermission().postValue(true);
        }
        // The ad extra can skip ads before any request. With "close" the screen leaves at once.
        // With "day_open" it leaves when dayOpen returns false, which happens from the fourth open
        // of a day on. With "day_random" it leaves when nextInt(100) falls in 0..49, so on about
        // half the launches.
        if (intent.hasExtra("ad")) {
            String adMode = intent.getStringExtra("ad");
            if ("close".equals(adMode)) {
                callbacks.run();
                // Returning here skips the reset below. If the dialog was shown, isShowCommon
                // stays true and onResume starts no ad work. If the activity finished in onCreate,
                // onResume does not run at all.
                return;
            } else if ("day_open".equals(adMode)) {
                if (!dayOpen()) {
                    callbacks.run();
                    return;
                }
            } else if ("day_random".equals(adMode)) {
                if (Random.Default.nextInt(100) < 50) {
                    callbacks.run();
                    return;
                }
            }

        }

        // Normal path: clears the guard so onResume loads the ad config.
        isShowCommon = false;
    }

    @Override
    protected void onResume() {
        isShow = true;
        super.onResume();
        // Every resume requests the ad order again and restarts the 5 s countdown, except while the
        // privacy dialog is up (e.g. the "close" extra skipped the ads in onCreate).
        if (!isShowCommon) {
            initAdConfig();
        }
    }

    @Override
    protected void onPause() {
        // Leaving the foreground cancels the countdown and all queued exits; onResume restarts
        // them through initAdConfig.
        isShow = false;
        super.onPause();
        cleanLoop();

    }


    /**
     * Clears earlier timers and, unless isTest, requests the order list. It then restarts the 5 s
     * countdown as the fallback exit in case the request or the ad never calls back.
     */
    protected void initAdConfig() {
        cleanLoop();
        if (!isTest()) {
            initHttp();
        }
        isAD = getIntent().getBooleanExtra("isAd", false);
        openTime = System.currentTimeMillis();
        mCountDownTimer.start();

    }

    /**
     * Counts opens per calendar day in the "day_ad" file. The first open of a day (count == 0) clears
     * the file, so older days' keys do not pile up. Calls with count = 0, 1 and 2 return true and the
     * fourth returns false. The count still rises when the result is false.
     */
    private boolean dayOpen() {
        String date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        int count = SPStaticUtils.getInt("open:" + date, 0, dayAd);
        if (count == 0) {
            dayAd.clear();
        }
        SPStaticUtils.put("open:" + date, count + 1, dayAd);

        return count < 3;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent reads of isAd, splash_rit and is_express see
        // the new extras.
        setIntent(intent);
        if (!isTest()) {
            initHttp();
        }

        if (intent != null) {
            isAD = intent.getBooleanExtra("isAd", false);
        }
        openTime = System.currentTimeMillis();

        // Reopening through a new intent clears the dialog guard, so the onResume that follows
        // loads ads again.
        isShowCommon = false;

    }

    /**
     * Stores both ad flags as off and leaves at once.
     */
    protected void noAd() {
        Log.d("drachfly", "noad");
        SPStaticUtils.put("is_open_ad", false);
        SPStaticUtils.put("Close_App_isOpen_ad", false);
        callbacks.run();
    }

    /**
     * Stores the ad flags and the chosen order, and resets today's close counter in
     * AD_CLOSE_NUMBER to 101. It then starts the network for that order.
     */
    protected void yesAd(int isAdOrder) {
        SPStaticUtils.put("is_open_ad", true);
        SPStaticUtils.put("Close_App_isOpen_ad", true);
        SPStaticUtils.put("is_ad_order", isAdOrder);
        SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.put("Close_App_isOpen_ad_Num" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")), 101);

        initAD();
    }

    private void initView() {
        container = findViewById(R.id.web_menu);
        mTvSkip = findViewById(R.id.skipButton_sdk);
        mVipSkip = findViewById(R.id.vipButton_sdk);
        adsRl = findViewById(R.id.adsRl);
        imgSplash = findViewById(R.id.start_img);
        appNameText = findViewById(R.id.appname_text);
        // If the layout lacks appname_text, the method returns before the VIP button gets its
        // click listener.
        if (appNameText == null) return;
        appNameText.setText(AppUtils.getAppName());

        mVipSkip.setOnClickListener(mVipSkipOnClickListener);

    }

    protected void initAD() {
        // Orders 1, 2 and 4 pick a network directly. Any other value, including an unset key, uses
        // GDT when its app id is set; otherwise the screen leaves at once.
        int adOrder = SPStaticUtils.getInt("is_ad_order");
        // A CSJ order without a CSJ app id is served by SmAd instead.
        if (adOrder == 2 && TextUtils.isEmpty(ADConstant.CSJ_APPID)) {
            adOrder = 1;
        }
        if (adOrder == 1) {
            AdTracker(1, 0);
            SmAd();
        } else if (adOrder == 2) {
            AdTracker(3, 0);
            csjAD();
        } else if (adOrder == 4) {
            tadTry = 1;
            tencentGameAD();
        } else if (!TextUtils.isEmpty(ADConstant.GDT_APPID)) {
            AdTracker(2, 0);
            gdtAd();
        } else {
            callbacks.run();
        }

        // The skip listener is attached after the network has started, whichever branch ran.
        if (mTvSkip != null) {
            mTvSkip.setOnClickListener(mTvSkipOnClickListener);
        }
    }

    private void bdAd() {
        AdTracker(5, 0);
        // No Baidu code id means no request: the screen leaves at once.
        if (TextUtils.isEmpty(ADConstant.BD_CODEID)) {
            callbacks.run();
            return;
        }
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            public void onLpClosed() {
                Log.d("RSplashActivity", "lp\u9875\u9762\u5173\u95ed");
                callbacks.run();
                AdTracker(5, 5);
            }

            public void onAdDismissed() {
                Log.d("RSplashActivity", "onAdDismissed");
                callbacks.run();
                AdTracker(5, 8);
            }

            public void onADLoaded() {
                Log.d("RSplashActivity", "onADLoaded");
            }

            // A Baidu failure falls back to CSJ, not straight to the exit.
            public void onAdFailed(String arg0) {
                AdTracker(5, 2);
                Log.d("RSplashActivity", arg0);
                csjAD();
            }

            public void onAdPresent() {
                Log.d("RSplashActivity", "onAdPresent");
            }

            public void onAdClick() {
                Log.d("RSplashActivity", "onAdClick");
                AdTracker(5, 9);
            }
        };
        // The listener above drives both the exit and the fallback; this constructor call starts
        // the request into adsRl.
        new SplashAd(this, adsRl, listener, ADConstant.BD_CODEID
                , true, null, 4200, true, true);
    }

    private void tencentGameAD() {
        AdTracker(4, 0);
        // While the privacy dialog is up, no Tencent request is made; the call only reports.
        if (isShowCommon) return;
        if (TextUtils.isEmpty(ADConstant.TENCENT_GAME_APPID)) {
            callbacks.run();
            return;
        }
        // Consumed before the request, so a 904 failure sees the budget already reduced.
        tadTry--;

        HashMap<String, String> appInfo = new HashMap<>();

        appInfo.put("app_id", ADConstant.TENCENT_GAME_APPID);
        appInfo.put("app_bunlde", AppUtils.getAppPackageName());
        appInfo.put("app_version", AppUtils.getAppVersionName());

        KleinManager.getInstance().initKleinAdSDK(this, GsonUtils.toJson(appInfo), new KleinResponseCallback() {
            @Override
            public void onSuccess(int errorCode) {
                Log.d("yxy", "init onSuccess :" + errorCode);
                // Placement JSON asks for a single ad for the Tencent splash position.
                String info = "{\"placements\":[{\"pos_id\":\"" + ADConstant.TENCENT_GAME_SPLASH_AD_ID + "\",\"ad_count\":1}]}";

                KleinManager.getInstance().prepareAD(SplashActivity.this, info, 5000, true, new KleinResponseCallback() {
                    @Override
                    public void onSuccess(int errorCode) {
                        Log.d("yxy", "onSuccess : $errorCode" + errorCode);

                    }

                    @Override
                    public void onFail(int errorCode) {
                        Log.d("yxy", "onFail : $errorCode" + errorCode);
                        // Only code 904 leads on, to a retry or to CSJ; any other failure changes
                        // nothing here, so the running countdown decides when the screen leaves.
                        if (904 == errorCode) {
                            if (tadTry > 0) {
                                tencentGameAD();
                            } else {
                                csjAD();
                            }
                        }
                    }

                    @Override
                    public void onEvent(int code) {
                        Log.d("yxy", "onEvent : $code" + code);
                        // Only event 3002 ends the screen; other events are logged.
                        if (code == 3002) {
                            callbacks.run();
                            AdTracker(4, 5);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("yxy", "init onFail : $code" + errorCode);
                callbacks.run();
                AdTracker(4, 2);
            }

            @Override
            public void onEvent(int code) {
                Log.d("yxy", "init onEvent : $code" + code);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can pass it on to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void gdtAd() {

        Log.d("mrs", "GDT");
        TagUtils.INSTANCE.tryUp("GDTADHTTP");
        // This activity is the listener, mTvSkip is the skip view, and the fetch delay is 0.
        fetchSplashAD(this, adsRl, mTvSkip, this, 0);
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, SplashADListener adListener, int fetchDelay) {
        if (splashADScreen != null) return;
        String appId = ADConstant.GDT_APPID;
        String posId = ADConstant.GDT_POSID;
        // Stored before fetching so a second call, for example from another fallback, does
        // nothing.
        splashADScreen = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashADScreen.fetchAndShowIn(adContainer);
    }

    /**
     * csj
     */
    public void csjAD() {
        TagUtils.INSTANCE.tryUp("CSJADHTTP");
        // A new native loader is created on every call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        getExtraInfo();

        // Restarts the 5 s fallback for the duration of this load.
        mCountDownTimer.start();
        AdSlot adSlot;
        if (mIsExpress) {
            // Express slots are sized to the app's screen area; non-express slots ask for a fixed
            // 1080x1920 image.
            float expressViewWidth = ScreenUtils.getAppScreenWidth();
            float expressViewHeight = ScreenUtils.getAppScreenHeight();
            adSlot = new AdSlot.Builder()
                    .setCodeId(ADConstant.CSJ_CODEID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 720)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ADConstant.CSJ_CODEID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Both an error and a timeout fall back to GDT.
                gdtAd();
                TagUtils.INSTANCE.tryUp("CSJADERROR");
                AdTracker(3, 2);
                LogUtils.d(code, message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                gdtAd();
                TagUtils.INSTANCE.tryUp("CSJADTIMEOUT");
                AdTracker(3, 3);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad does nothing, so the running countdown decides when the screen leaves.
                if (ad == null) {
                    return;
                }
                Log.d("csj", "\u5f00\u5c4f\u8bf7\u6c42\u6210\u529f");
                View splashView = ad.getSplashView();
                if (splashView != null && adsRl != null && !isFinishing()) {
                    // Both containers are emptied before re-adding, so the ad layer holds only the
                    // splash view and the skip button's parent.
                    adsRl.removeAllViews();
                    container.removeAllViews();
                    // The SDK's own countdown is turned off; the activity's timer, restarted
                    // below, drives the skip label and the exit.
                    ad.setNotAllowSdkCountdown();
                    adsRl.addView(splashView);

                    adsRl.addView((View) mTvSkip.getParent());
                    container.addView(adsRl);

                    if (mTvSkip != null) {
                        mTvSkip.setVisibility(View.VISIBLE);
                        if (isShowNoAd()) {
                            mTvSkip.setOnClickListener(mTvSkipOnClickListener);
                            mVipSkip.setVisibility(View.VISIBLE);
                        } else {
                            mVipSkip.setVisibility(View.GONE);
                        }
                        mTvSkip.setText("4s \u8df3\u8fc7");
                        // Cancels any pending exits and restarts the full 5 s from the moment the
                        // ad is shown.
                        cleanLoop();
                        mCountDownTimer.start();


                    }
                } else {
                    // The ad view cannot be shown, or the activity is finishing, so the screen
                    // leaves at once.
                    callbacks.run();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // A click removes the runnables posted to handler; the countdown keeps
                        // running.
                        handler.removeCallbacksAndMessages(null);
                        AdTracker(3, 9);
                        TagUtils.INSTANCE.tryUp("CSJADLOADCLICK");
                    }


                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker(3, 5);
                        TagUtils.INSTANCE.tryUp("CSJADLOADSUCCESS");
                    }

                    @Override
                    public void onAdSkip() {
                        AdTracker(3, 7);
                        callbacks.run();
                        TagUtils.INSTANCE.tryUp("CSJADLOADSKIP");

                    }

                    @Override
                    public void onAdTimeOver() {
                        TagUtils.INSTANCE.tryUp("CSJADLOADTIMEOVER");
                        // If the time runs out while in the background, the exit is skipped;
                        // onResume restarts the config later.
                        if (isShow) {
                            callbacks.run();
                        }
                    }
                });

                // 4: download-type ad
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes sure the first download progress event leaves the screen only
                        // once, even though progress events keep arriving.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                AdTracker(3, 10);
                                hasShow = true;
                                callbacks.run();
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            AdTracker(3, 11);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            AdTracker(3, 12);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.d(totalBytes, fileName, appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d(fileName, appName);
                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }


    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A non-empty splash_rit extra overwrites the static CSJ_CODEID, so it applies for the
        // rest of the process.
        String splashRit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(splashRit)) {
            ADConstant.CSJ_CODEID = splashRit;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);

    }

    private void SmAd() {
        // Removes any exit posted earlier, so this method's own scheduling takes over.
        handler.removeCallbacksAndMessages(null);
        TagUtils.INSTANCE.tryUp("SMADHTTP");
        SplashFullScreenAD fullScreenAD = new SplashFullScreenAD(this);
        SplashADInfo splashAd = fullScreenAD.getSplashAD(ADConstant.START_SCREEN);
        // Nothing is cached for START_SCREEN, so the screen leaves after getInitJump.
        if (splashAd == null) {
            ADConstant.IS_SCREEN = false;
            AdTracker(1, 2);
            handler.postDelayed(callbacks, getInitJump());


            TagUtils.INSTANCE.tryUp("SMNOAD");
        } else {
            TagUtils.INSTANCE.tryUp("SMADISSHOW");
            AdTracker(1, 1);

            if (mTvSkip != null) {
                mTvSkip.setVisibility(View.VISIBLE);
                if (isShowNoAd()) {
                    mTvSkip.setOnClickListener(mTvSkipOnClickListener);
                    mVipSkip.setVisibility(View.VISIBLE);
                } else {
                    mVipSkip.setVisibility(View.GONE);
                }
                mTvSkip.setText("4s \u8df3\u8fc7");
            }
            mCountDownTimer.start();
            // The exit is posted at 4000 ms, so it fires before the 5 s countdown ends.
            handler.postDelayed(callbacks, 4000);


            ADConstant.IS_SCREEN = true;
            // Shows the locally stored picture in place of the default start image.
            imgSplash.setImageBitmap(BitmapFactory.decodeFile(splashAd.picLocalPath));
            imgSplash.setClickable(true);
            fullScreenAD.sendSplashADShowLog(splashAd, container);
            // Returns true for every event, so the image consumes all touches. Every release is
            // tracked as a click, but clickSplashAD runs only for a near-still release and only
            // once per activity, guarded by isClickedAD.
            imgSplash.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ClickX = motionEvent.getRawX();
                        ClickY = motionEvent.getRawY();
                        umb[0] = ClickX + "";
                        umb[1] = ClickY + "";
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 20 px of the press on each axis counts as a click. umb
                        // then holds press x, press y, release x and release y as strings.
                        if (Math.abs(motionEvent.getRawX() - ClickX) < 20 && Math.abs(motionEvent.getRawY() - ClickY) < 20) {
                            umb[2] = motionEvent.getRawX() + "";
                            umb[3] = motionEvent.getRawY() + "";
                            if (!isClickedAD) {
                                isClickedAD = true;
                                fullScreenAD.clickSplashAD(splashAd, umb);
                            }
                        }
                        TagUtils.INSTANCE.tryUp("SMADCLICK");
                        AdTracker(1, 9);
                        break;
                }
                return true;
            });

        }
        // Runs in both branches, after the image has or has not been shown.
        Ad.prepareSplashAd(this, ADConstant.SM_APPID, ADConstant.START_SCREEN);
    }

    private void initHttp() {
        Log.d("drachfly", "" + SPStaticUtils.getInt("is_ad_order"));
        // Sends the app and device identifiers with the current time; the answer arrives in the
        // OnApiResult callback below.
        AdHttpHolderUtils.getOrderList("YOUR_APP_KEY", System.currentTimeMillis(), DevicesUtil.getOaid(), DeviceUtils.getAndroidID(),
                MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"), AppUtils.getAppVersionName(), AppUtils.getAppPackageName(), AppUtils.getAppName(), new AdHttpHolderUtils.OnApiResult() {
                    @Override
                    public void onResponse(String body) {
                        LogUtils.d("service_ad_par", body);
                        // An empty body, a null bean or data, or any exception thrown while
                        // reading the bean (including from its nested getters) ends in onFailure.
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                HttpResultBean bean = new Gson().fromJson(body, HttpResultBean.class);
                                if (bean != null) {
                                    HttpResultBean.AdResult adResult = bean.getData();
                                    if (adResult != null) {
                                        SPStaticUtils.put("is_open_ad", adResult.getIsopenad());
                                        SPStaticUtils.put("Close_App_isOpen_ad", adResult.isCloseAppAdResult());
                                        String date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                                        // When the server asks for an update, the close counter is
                                        // cleared and today's count is rewritten. Otherwise it is
                                        // rewritten only when today's key is absent, as the -2
                                        // default shows. Either way the map keeps a single date
                                        // key.
                                        if (adResult.getTimesControl().isUpdatePrecept()) {
                                            SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.clear();
                                            SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.put("Close_App_isOpen_ad_Num" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")), adResult.getTimesControl().getAdNumber());
                                        } else {
                                            if (SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.getInt("Close_App_isOpen_ad_Num" + date, -2) == -2) {
                                                SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.clear();
                                                SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.put("Close_App_isOpen_ad_Num" + date, adResult.getTimesControl().getAdNumber());
                                            }
                                        }
                                        Log.d("timesss", SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.getInt("Close_App_isOpen_ad_Num" + date, -2) + "");
                                        List<HttpResultBean.Isoreder> orders = adResult.getIsOreder();
                                        if (orders != null && orders.size() > 0) {
                                            // Only the first entry's sdktype is used as the order
                                            // for initAD.
                                            SPStaticUtils.put("is_ad_order", orders.get(0).getSdktype());
                                            Message msg = new Message();
                                            msg.what = 1;
                                            handlerInitSplash.sendMessage(msg);
                                        } else {
                                            // An empty list still reports success, and the order
                                            // stored before is kept.
                                            handlerInitSplash.sendEmptyMessage(1);
                                        }
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        onFailure("body error");
                    }

                    @Override
                    public void onFailure(String e) {
                        Log.d("mrs", "=================error===========");
                        // A failed request turns ads off, so handlerInitSplash leaves after
                        // getInitJump, or at once for VIP users.
                        SPStaticUtils.put("is_open_ad", false);
                        SPStaticUtils.put("Close_App_isOpen_ad", false);
                        handlerInitSplash.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * Override to return true to skip the order request; initAdConfig then only restarts the
     * countdown.
     */
    protected boolean isTest() {
        return false;
    }

    /**
     * Returns the stored is_open_ad flag, false when unset. It decides whether the VIP no-ad
     * button is shown next to the skip label.
     */
    protected boolean isShowNoAd() {
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isShowVip() {
        return true;
    }

    private TextView appNameText;

    /**
     * Fallback timer. It updates the skip label every second and posts callbacks when it finishes.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Posted through handlerInitSplash, so cleanLoop can still remove it before it runs.
            handlerInitSplash.post(callbacks);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up to whole seconds: 4300 ms left shows "5s" and 999 ms shows "1s".
            mTvSkip.setText((millisUntilFinished / 1000 + 1) + "s " + getResources().getString(R.string.jump_sdk));
        }
    }

    /**
     * Cancels the countdown and empties both handlers, so no queued exit, init message or delayed
     * runnable runs afterwards.
     */
    private void cleanLoop() {
        mCountDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        handlerInitSplash.removeCallbacksAndMessages(null);
    }

    protected void onVipNoAdClick() {
        // Passes "splash" as the source; override to change what the VIP button does.
        HelpUtils.onVipClick(this, "splash");
    }

    /**
     * Keeps only a weak reference to the activity and adds no message handling, so it serves only
     * to post and remove runnables.
     */
    static class SmHandler extends Handler {
        private WeakReference<Activity> weakReference;

        public SmHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }
    }

    /**
     * Delay in milliseconds before leaving when no ad will be shown; override to change it.
     */
    protected long getInitJump() {
        return 600;
    }

    /**
     * Called only from callbacks, right before finish, to start the next screen.
     */
    protected abstract void gotoMain();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onADDismissed() {
        Log.d("drachfly", "gdt onADDismissed");
        AdTracker(2, 8);
        cleanLoop();
        // Leaves only while visible; in the background, onResume restarts the ad config later.
        if (isShow)
            callbacks.run();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("drachfly", "gdt onNoAD");
        AdTracker(2, 2);
        // With no GDT ad, SmAd takes over, and the countdown is restarted after it, so the 5 s
        // window counts from here.
        SmAd();
        TagUtils.INSTANCE.tryUp("GDTNOAD");
        mCountDownTimer.start();
    }

    @Override
    public void onADPresent() {
        Log.d("drachfly", "gdt onADPresent");
        AdTracker(2, 5);
        // Hides the default start image once the GDT ad is on screen.
        imgSplash.setVisibility(View.INVISIBLE);
        TagUtils.INSTANCE.tryUp("GDTADSHOWSUCCESS");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {

        Log.d("drachfly ", expireTimestamp + "long");
        // Shows the skip label once GDT has an ad, plus the VIP button when isShowNoAd allows.
        mTvSkip.setVisibility(View.VISIBLE);
        if (isShowNoAd()) {
            mVipSkip.setVisibility(View.VISIBLE);
        } else {
            mVipSkip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {
        TagUtils.INSTANCE.tryUp("GDTADCLICK");
        AdTracker(2, 9);
        // Removes runnables posted to handler, so no delayed exit fires while the user follows the
        // ad.
        handler.removeCallbacksAndMessages(null);
        String url = "";
        // Opens the clickUrl from the ad's ext map, when there is one, in the /three/web route
        // under the key "uri".
        if (splashADScreen.getExt() != null && splashADScreen.getExt().containsKey("clickUrl")) {
            url = (String) splashADScreen.getExt().get("clickUrl");
        }

        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/three/web").withString("uri", url).navigation();
        }

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Unlike MyCountDownTimer, this truncates: 3700 ms left shows "3s".
        long s = millisUntilFinished / 1000;
        Log.d("drachfly1", s + "s " + getResources().getString(R.string.jump_sdk));
        mTvSkip.setText(s + "s " + getResources().getString(R.string.jump_sdk));
        // Cancelled on every GDT tick, so while a GDT ad counts down, its dismiss callback, not
        // the activity's timer, ends the screen.
        mCountDownTimer.cancel();
    }

    public static void getAppSwitchConfig(Context context) {
        // Does nothing unless the stored is_open_ad flag is true.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            Hs.config(context, ADConstant.CONFIG_ID, ADConstant.CONFIG_ID);
            Ad.configAD(context);
            Ad.initLockerAd(context, ADConstant.SM_APPID, ADConstant.LOCK_START_SCREEN);
        }
    }

    public static void clean(Context context) {
        // Exceptions from either call are printed and swallowed, so callers never see a failure.
        try {
            Hs.clear(context);
            Ad.clear(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AdTracker(int type, int state) {
        // Reports the network type and state, with a fixed value of 1 in between.
        AdHttpHolderUtils.report(type, 1, state);
    }

    /**
     * Override to return false to skip registering the lifecycle callback in onCreate.
     */
    protected boolean isSuperBigAd() {
        return true;
    }

    /**
     * Override to return false so callbacks goes straight to gotoMain and finish without the
     * dialog.
     */
    protected boolean showPrivacyDialog() {
        return true;
    }
}
