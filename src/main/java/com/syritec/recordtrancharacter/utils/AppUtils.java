package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalbedor.login.ui.utils.AppUtilsDevices;

import java.util.Random;

/**
 * App and device facts sent with the backend requests, and the VIP date rule.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The id the reports are keyed on: the Android id, or this install's own UUID when the
     * device gives none.
     */
    public static String getDevicedId(Context context) {
        String id = getAndroidId(context);
        if (TextUtils.isEmpty(id)) {
            id = AppSPUtils.getUUID(context);
        }
        return id;
    }

    /**
     * Six random digits, used to name an anonymous user.
     */
    public static int getRandom() {
        return 100000 + new Random().nextInt(900000);
    }

    /**
     * True when the VIP expiry (server format "yyyy/MM/dd HH:mm:ss") is so far ahead that it
     * marks a lifetime membership; same rule as the login module.
     */
    public static boolean DateTimeSPYear(String end) {
        return AppUtilsDevices.DateTimeSPYear(end);
    }
}
