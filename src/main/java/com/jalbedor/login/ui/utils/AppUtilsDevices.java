package com.jalbedor.login.ui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Device and date helpers of the login module. Expiry dates come from the server as
 * "yyyy/MM/dd HH:mm:ss" (also read: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss").
 */
public class AppUtilsDevices {
    // two clicks closer than this count as one
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    // an expiry this many years ahead or more is a lifetime membership
    private static final int LIFETIME_YEARS = 20;
    private static final String[] DATE_PATTERNS = {
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"};

    private static long lastClickTime;

    /**
     * True when this click is accepted, false when it comes within a second of the last accepted
     * one.
     */
    public static boolean isClickAccepted() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Whether the app with this package name (e.g. "com.tencent.mm") is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWiFiEnable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Whether mobile data is switched on, read through the hidden
     * ConnectivityManager.getMobileDataEnabled(); false when it cannot be read.
     */
    public static boolean isMobileEnableReflex(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the date end has passed (or cannot be read).
     */
    public static boolean DateTimeSP(String end) {
        Date date = parse(end);
        return date == null || System.currentTimeMillis() > date.getTime();
    }

    /**
     * True when the expiry end lies 20 years ahead or more, which marks a lifetime membership.
     */
    public static boolean DateTimeSPYear(String end) {
        Date date = parse(end);
        if (date == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, LIFETIME_YEARS);
        return date.getTime() >= limit.getTimeInMillis();
    }

    /**
     * The day part of a server date, "yyyy-MM-dd"; the text itself when it cannot be read.
     */
    public static String formatDay(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parsed);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
