/*
 * Names the target app's activity directly in an ACTION_SEND text intent, so no system chooser
 * appears. Both public methods go through shareText, which shows a toast instead of sharing when
 * the app is not installed or the start fails.
 */
package com.syritec.recordtrancharacter.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Sends text straight to a WeChat or QQ chat picker.
 */
public class ShareUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    public static void shareWechatFriend(Context context, String text) {
        shareText(context, text, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"), "微信");
    }

    public static void shareQQ(Context context, String text) {
        shareText(context, text, new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity"), "QQ");
    }

    private static void shareText(Context context, String text, ComponentName component, String appName) {
        // Checked before sending so the user gets a message naming the app, e.g. "您还没有安装QQ",
        // rather than a generic failure.
        if (!isInstalled(context, component.getPackageName())) {
            ToastUtil.showToast(context, "您还没有安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(component);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtil.showToast(context, "分享失败");
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the package is known matters here; flags 0 asks for no extra package
            // details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
