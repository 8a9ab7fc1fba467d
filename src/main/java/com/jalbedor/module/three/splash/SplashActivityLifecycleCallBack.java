/*
 * Shows a splash ad screen when the app comes back from the background, and adds a back-press exit
 * flow with a message ad, for non-VIP users. register installs one softly held instance as
 * application-wide activity lifecycle callbacks. When the activity named main is created, the
 * instance loads ad switches from preferences and becomes that activity's key listener; if ads are
 * on, it also starts a polling thread. The thread sets isStartSplash once a second from the
 * process's foreground state, and onActivityResumed consumes that flag to start the configured
 * start activity. Destroying the main activity stops the thread and unregisters the callbacks.
 */
package com.jalbedor.module.three.splash;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.lzf.easyfloat.permission.rom.MiuiUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.base.SMActivity;
import com.jalbedor.module.base.sm.AppConstant;
import com.jalbedor.module.three.dialog.YNDialog;
import com.jalbedor.module.three.splash.ad.ExitADUtils;
import com.jalbedor.module.three.splash.ad.InsertAdUtils;
import com.jalbedor.module.three.splash.ad.MessageADUtils;
import com.jalbedor.module.three.splash.dialog.ADExitDilaog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description
 * 任何程序之间 启动加载页
 */
public class SplashActivityLifecycleCallBack implements Application.ActivityLifecycleCallbacks, SMActivity.SmBaseListener {
    //如果应用在后台 则可以显示启动页的
    private static boolean isBackgroundLoop = true;
    /**
     * Soft reference, so the instance can be collected; register creates a fresh one whenever it
     * is empty.
     */
    private static SoftReference<SplashActivityLifecycleCallBack> callback;
    /**
     * Written by the polling thread, then read and cleared on the main thread in
     * onActivityResumed.
     */
    private boolean isStartSplash;//是否显示广告页面
    /**
     * Volatile because lifecycle callbacks write it while the polling thread reads it.
     */
    private volatile boolean stop;
    private volatile Thread loop;//the one polling thread that may run; an older one ends
    /**
     * Per-day counter file for back-press ads; each key joins Close_App_isOpen_ad_Num with the
     * yyyy-MM-dd date.
     */
    public static final SPUtils AD_CLOSE_NUMBER = SPUtils.getInstance("AD_CLOSE_NUMBER");
    /**
     * Copy of the Close_App_isOpen_ad preference. doubleClickQuitBrowser reloads it, and clears it
     * on a quick second press.
     */
    private boolean isOpen;

    /**
     * True from creation to destruction of the main activity; LockerReceiver reads it.
     */
    private static boolean isRunMain=false;
    private boolean isOpenAd;
    /**
     * Time of the last first back press in milliseconds, used for the one-second double-press
     * window.
     */
    private long mExitTime;
    private long startTime = 0L;
    private ADExitDilaog adExitDialog;

    /**
     * Loaded from is_ad_order with default 1; the exit flow sets it to 2.
     */
    private int isOrder;
    /**
     * Returns early for VIP users. Unregistering before registering keeps the same instance from
     * being added twice when register runs again.
     */
    public static void register(Application application) {
        if (application == null)
            return;
        if (SharedPUtils.getIsVip(application)) {
            return;
        }
        if (callback == null || callback.get()==null) {
            callback=new SoftReference<SplashActivityLifecycleCallBack>(new SplashActivityLifecycleCallBack());
        }

        application.unregisterActivityLifecycleCallbacks(callback.get());
        application.registerActivityLifecycleCallbacks(callback.get());
    }

    /**
     * The SMActivity whose getName is main: null before it is created and after it is destroyed.
     * AdExitClick reads it too.
     */
    SMActivity mainActivity;


    /**
     * Ignores every activity except an SMActivity named main. Setting stop before the optional
     * startLoop ends any polling thread left over from an earlier main activity.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!(activity instanceof SMActivity)) {
            return;
        }
        SMActivity smActivity = (SMActivity) activity;
        if (!"main".equals(smActivity.getName())) {
            return;
        }
        mainActivity = smActivity;
        stop = true;
        isOpen = SPStaticUtils.getBoolean("Close_App_isOpen_ad", false);
        isOrder = SPStaticUtils.getInt("is_ad_order", 1);
        isOpenAd = SPStaticUtils.getBoolean("is_open_ad", false);
        // Routes the main activity's key events to onKeyDown in this class.
        smActivity.setBaseListener(this);
        if(isOpenAd) {
            getAppSwitchConfig(activity);
            startLoop();
        }
        isRunMain=true;
        LogUtils.d("Start Splash AD Config", isOpen, isOrder, isOpenAd,
                SPStaticUtils.getBoolean("appLockIsOpen", false));
        MessageADUtils.getInstance().init(mainActivity, null);
    }

    /**
     * Latches on the first non-null permission value, so later resumes never show the dialog again
     * for this instance.
     */
    private boolean isShowPermission = false;

    //显示权限的
    private void showPermission() {
        if (isShowPermission) {
            return;
        }
        // null means LockerReceiver has reported nothing. Only false leads to the dialog, and the
        // value is reset to null so it is consumed once.
        Boolean value = LockerReceiver.getHasPermission().getValue();
        if (value == null) {
            return;
        }
        isShowPermission = true;
        if (value == false) {
            //执行清空。。
            LockerReceiver.getHasPermission().setValue(null);
            mainActivity.runOnUiThread(() -> {
                new YNDialog(mainActivity, "hello,为了确保您能正常使用课程表相关功能，建议您打开\"后台打开窗口权限\"和\"悬浮窗权限\"哦~", new YNDialog.OnDefClick() {
                    @Override
                    public void onY() {
                        if (RomUtils.isXiaomi()) {
                            MiuiUtils.applyMiuiPermission(mainActivity);
                        } else {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }
                }).show();
            });
        }

    }


    /**
     * 获取普通开关配置
     */
    private void getAppSwitchConfig(Activity activity) {
        // SplashActivity.getAppSwitchConfig runs exactly once on every path. The permission
        // request only comes first when any of the three permissions is missing, and it runs on
        // grant and denial alike.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            SplashActivity.getAppSwitchConfig(activity.getApplication());
        } else {
            PermissionUtils.permission("STORAGE", "PHONE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() { // 存储或者电话任意权限申请成功时
                            SplashActivity.getAppSwitchConfig(activity.getApplication());
                        }

                        @Override
                        public void onDenied() { // 权限被拒绝
                            SplashActivity.getAppSwitchConfig(activity.getApplication());
                        }
                    })
                    .request();
        }
    }

    //开启循环
    private void startLoop() {
        // The worker thread polls once a second until stop becomes true, which main activity
        // destruction sets, or until a later startLoop replaces it as loop.
        stop = false;
        loop = new Thread(new AppStatus());
        loop.start();
    }


    /**
     * Body of the polling thread. It only writes isStartSplash; showing the splash is left to
     * onActivityResumed.
     */
    private class AppStatus implements Runnable {
        @Override
        public void run() {
            // Resetting stop here does not keep a torn-down thread alive, because teardown also
            // sets loop to null and the identity check then fails.
            stop = false;
            while (!stop && loop == Thread.currentThread()) {
                try {
                    if (isAppForeground()) {
                        // In the foreground, a splash is requested only after pauseLoop has
                        // cleared isBackgroundLoop. Going to the background always requests one.
                        if (isBackgroundLoop) {
                            isStartSplash = false;
                        } else {
                            isStartSplash = true;
                        }
                    } else {
                        isStartSplash = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SystemClock.sleep(1000);
            }
        }
    }

    /**
     * The next onActivityResumed sees false, drops any pending isStartSplash and restores true, so
     * one call suppresses the splash for a single resume.
     */
    public static void pauseLoop() {
        isBackgroundLoop = false;
    }


    /**
     * 判断app当前是否处于前台
     *
     * @return true or false
     */
    @SuppressWarnings("deprecation")
    public boolean isAppForeground() {
        // Looks for a running process with foreground importance whose name starts with this
        // package name, so a secondary process named package:suffix also counts. A missing service
        // or an empty list counts as background.
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.startsWith(Utils.getApp().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开 SplashActivity 的方法
     */
    private void showSplash() {
        // Returns early for VIP users, when SplashActivity is already on top, or when no start
        // activity class is configured. Otherwise it starts that class by name, with isAd true,
        // from the top activity.
        if (SharedPUtils.getIsVip(Utils.getApp())) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null && topActivity instanceof SplashActivity) {
            //说明App当前已经处于前台 不需要启动页面
            return;
        }
        if (TextUtils.isEmpty(AppConstant.INSTANCE.getStart_Act())) {
            LogUtils.d("未配置 AppConstant.INSTANCE");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(AppUtils.getAppPackageName(), AppConstant.INSTANCE.getStart_Act());
        intent.putExtra("isAd", true);
        topActivity.startActivity(intent);
    }


    /**
     * Example: the user goes home, and the thread sees the background and sets isStartSplash. On
     * return, the first resumed activity other than the widget one consumes the flag and shows the
     * splash once. The three ad helpers are closed on each resume that gets past the early
     * returns.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!isOpenAd) {
            return;
        }
        if (SharedPUtils.getIsVip(activity)) {
            return;
        }
        if (activity instanceof SMActivity && "widget".equals(((SMActivity) activity).getName())){
            return;
        }
        if (!isBackgroundLoop) {
            isStartSplash = false;
        }
        if (isStartSplash) {
            isStartSplash = false;
            showSplash();
        }
        // Restored after each resume, so a pauseLoop call affects only one return.
        isBackgroundLoop = true;
        // The permission dialog belongs to the lock feature and is offered only on the main
        // activity.
        if (SPStaticUtils.getBoolean("appLockIsOpen", false) && activity == mainActivity) {
            showPermission();
        }
        MessageADUtils.getInstance().onDestroy();
        InsertAdUtils.getInstance().closeAd();
        ExitADUtils.getInstance().onDestroy();
    }

    /**
     * Dismisses the exit dialog when the main activity goes to the background.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (mainActivity == activity) {
            if (adExitDialog != null) {
                adExitDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Teardown runs only for the tracked main activity. It undoes register, the listener and
        // the timer and stops the polling loop, so a new main activity starts from a fresh register.
        if (mainActivity == activity) {
            stop = true;
            loop = null;
            // SplashActivity.clean runs only when ads were on, the same condition under which
            // onActivityCreated fetched the switch config.
            if (isOpenAd)
                SplashActivity.clean(activity.getApplication());
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mainActivity.setBaseListener(null);
            // mLoop is set only by openHyAD, so it can be null here.
            if (mLoop != null) {
                mLoop.dispose();
            }
            mainActivity = null;
            isRunMain=false;
            LogUtils.d("Close Splash AD");
        }
    }

    /**
     * Forwards type and code to AdHttpHolderUtils.report with a fixed middle argument of 2.
     */
    private void AdTracker(int type, int code) {
        AdHttpHolderUtils.report(type, 2, code);
    }


    Disposable mLoop = null;



    /**
     * Every 20 minutes on the main thread, opens GlobalDialogActivity when
     * SMActivity.Companion.isShow() and isOpen both hold. The subscription lasts until
     * onActivityDestroyed disposes it.
     */
    private void openHyAD() {
        mLoop = Observable.interval(20, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (SMActivity.Companion.isShow() && isOpen) {
                            //弹出一个页面显示
                            GlobalDialogActivity.start(Utils.getApp());

                        }
                    }
                });
    }

    /**
     * A second back press within 1000 ms finishes the main activity at once. A first press waits
     * 500 ms, then shows the message ad if the close ad is on and today's counter is above 0,
     * lowering the counter, and otherwise finishes. Example: a counter of 2 gives an ad and leaves
     * 1, then an ad and leaves 0, then exits. A missing counter reads -2 and exits.
     */
    public void doubleClickQuitBrowser() {
        if (mainActivity == null) {
            return;
        }
        if (System.currentTimeMillis() - mExitTime < 1000) {
            mainActivity.finish();
            // Cleared so later openHyAD ticks no longer open the dialog.
            isOpen = false;
        } else {
            mExitTime = System.currentTimeMillis();
            ThreadUtils.runOnUiThreadDelayed(() -> {
                // A second press in between has already finished the activity.
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
                isOpen = SPStaticUtils.getBoolean("Close_App_isOpen_ad", false);
                String now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                int times = AD_CLOSE_NUMBER.getInt("Close_App_isOpen_ad_Num" + now, -2);
                Log.d("timesss", times + "");
                if (isOpen && times > 0) {
                    AD_CLOSE_NUMBER.put("Close_App_isOpen_ad_Num" + now, times - 1);
                    isOrder = 2;
                    isOpenAd = true;
                    MessageADUtils.getInstance().show();
                } else {
                    // 退出应用
                    if (mainActivity != null) {
                        mainActivity.finish();
                    }
                }
            }, 500);
        }
    }

    /**
     * Consumes back presses for non-VIP users by returning true. Every other key, and back for VIP
     * users, returns null.
     */
    @Nullable
    @Override
    public Boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!SharedPUtils.getIsVip(Utils.getApp())) {
                doubleClickQuitBrowser();
                return true;
            }
        }
        return null;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }


    /**
     * Read by LockerReceiver to decide whether the unlock launch carries isAd.
     */
    public static boolean isRunMain() {
        return isRunMain;
    }
}
