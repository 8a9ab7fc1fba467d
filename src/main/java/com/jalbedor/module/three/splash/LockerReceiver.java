/*
 * Reacts to the screen-unlock broadcast by starting the app's launch activity, at most three times
 * per calendar day, and only while the stored appLockIsOpen flag is set. dayOpen keeps a per-day
 * counter in its own preferences file. onReceive checks the flag, then the counter, then whether
 * SplashActivity is already on top before it starts the launch intent. One shared instance is
 * exposed through getInstance. hasPermission passes a false value to
 * SplashActivityLifecycleCallBack when the launch happens while the app is in the background.
 */
package com.jalbedor.module.three.splash;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

public class LockerReceiver extends BroadcastReceiver {
    private static MutableLiveData<Boolean> hasPermission= new MutableLiveData<>();
    private static LockerReceiver lockerReceiver = new LockerReceiver();
    SPUtils dayAd = SPUtils.getInstance("day_ad_reciver");
    /**
     * Counts this call for today and returns true for the first three calls of the day: stored
     * counts 0, 1 and 2 give true, 3 gives false. The first call on a new date finds 0 and clears
     * the file, which drops the keys of earlier days. The count rises even when onReceive later
     * returns early.
     */
    private boolean dayOpen() {
        String now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        int open = SPStaticUtils.getInt("open:"+now, 0, dayAd);
        if (open == 0) {
            dayAd.clear();

        }
        SPStaticUtils.put("open:"+now, open + 1, dayAd);
        return open < 3;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.d("Splash AD", action);
        if (!SPStaticUtils.getBoolean("appLockIsOpen", false)) {
            return;
        }
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            if (!dayOpen()) {
                return;
            }
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null && topActivity instanceof SplashActivity) {
                //说明App当前已经处于前台 不需要启动页面
                return;
            }
            Intent launchIntent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(AppUtils.getAppPackageName());
            if (launchIntent == null) {
                return;
            }
            // isAd is added only while the main activity is alive, as tracked by
            // SplashActivityLifecycleCallBack.
            if (SplashActivityLifecycleCallBack.isRunMain()) {
                launchIntent.putExtra("isAd", true);
            }
            launchIntent.putExtra("from", "locker");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //判断App是否处于前台
            if (!AppUtils.isAppForeground()) {
                // Only a background launch sets false, which
                // SplashActivityLifecycleCallBack.showPermission later consumes to offer the
                // permission dialog.
                hasPermission.setValue(false);
            }
            Utils.getApp().startActivity(launchIntent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        }
    }


    public static LockerReceiver getInstance() {
        return lockerReceiver;
    }

    public static MutableLiveData<Boolean> getHasPermission() {
        return hasPermission;
    }
}
