/*
 * Shows a dialog that offers to open this app's page in an installed app store or to send feedback
 * instead. goThirdApp gates the dialog with a saved flag, an in-memory tag and, for clicks, a
 * random draw. goStore picks the first installed store from three fixed package names, and
 * openDialog wires the buttons to startAppStore or SuggestionActivity. Only the close button
 * clears the saved flag, so only then can the dialog return after a restart.
 */
package com.jalbedor.module.three.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.three.R;
import com.jalbedor.module.three.callBack.SuggestionCallBack;
import com.jalbedor.module.three.splash.SplashActivityLifecycleCallBack;
import com.branolio.login.SuggestionActivity;
import com.xuexiang.xui.utils.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AppMarketUtil {
    private static String HUAWEI = "com.huawei.appmarket";
    private static String SAMSUNG = "com.sec.android.app.samsungapps";
    private static String YINGYONGBAO = "com.tencent.android.qqdownloader";
    /**
     * Stays 0 until the dialog is first requested in this process. Once it is 1, goThirdApp does
     * nothing until the process restarts, even if the saved flag was cleared.
     */
    public static int tag;

    public static void goThirdApp() {
        goThirdApp(true);
    }

    /**
     * With isClick true, nextInt(100) returns 0 to 99 and only 80 to 99 go on, so about one call
     * in five proceeds; with isClick false the random gate is skipped.
     */
    public static void goThirdApp(boolean isClick) {

        boolean shown = SPStaticUtils.getBoolean("AppMarketUtil", false);
        if (shown) {
            return;
        }
        if (isClick) {
            if ((new Random()).nextInt(100) < 80) {
                return;
            }
        }
        if (tag == 0) {
            tag = 1;
            // The flag is saved before the dialog shows, so leaving through the store or feedback
            // button keeps the dialog suppressed across restarts.
            SPStaticUtils.put("AppMarketUtil", true);
            goStore();
        }
    }

    /**
     * The order of the checks sets priority. When none is installed, the empty package name makes
     * startAppStore leave the intent unbound, so any handler of market links can take it.
     */
    public static void goStore() {
        if (isAvailable(Utils.getApp(), HUAWEI)) {
            openDialog(HUAWEI);
        } else if (isAvailable(Utils.getApp(), YINGYONGBAO)) {
            openDialog(YINGYONGBAO);
        } else if (isAvailable(Utils.getApp(), SAMSUNG)) {
            openDialog(SAMSUNG);
        } else {
            openDialog("");
        }
    }

    private static void openDialog(String packageName) {
        // Attached to the current top activity and not cancelable, so only one of the three
        // buttons closes it.
        AlertDialog dialog = new AlertDialog.Builder(ActivityUtils.getTopActivity()).setCancelable(false).setView(R.layout.three_dialog_store).show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.dialog_store).setOnClickListener(v -> {
            startAppStore(ActivityUtils.getTopActivity(), AppUtils.getAppPackageName(), packageName);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.dialog_feedback).setOnClickListener(v -> {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                Intent intent = new Intent(topActivity, SuggestionActivity.class);
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("clzName", SuggestionCallBack.class.getName());
                topActivity.startActivity(intent);
                // One second after SuggestionActivity is started, light status-bar mode is applied
                // to whatever activity is on top by then.
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> StatusBarUtils.setStatusBarLightMode(ActivityUtils.getTopActivity()));
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.three_close).setOnClickListener(v -> {
            dialog.dismiss();
            SPStaticUtils.remove("AppMarketUtil");
        });
    }

    public static void startAppStore(Context context, String appPkg, String marketPkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SplashActivityLifecycleCallBack.pauseLoop();
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("未检测到应用市场");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false here.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("市场", "PackageManager=" + e.getMessage());
            return false;
        }
        return true;
    }
}
