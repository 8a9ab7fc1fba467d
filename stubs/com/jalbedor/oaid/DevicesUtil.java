// Stand-in for the in-house OAID helper (not in this repository): no OAID service is served, so
// the id is the device's ANDROID_ID, or else a random UUID kept in SharedPreferences.
package com.jalbedor.oaid;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

public final class DevicesUtil {
    private static final String PREFS = "devices_util";
    private static final String KEY_ID = "device_id";

    private DevicesUtil() {
    }

    /** A stable, never empty id for this device. */
    public static synchronized String getOaid() {
        Application app = Utils.getApp();
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
            // no settings provider: fall back to the stored id
        }
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = app.getSharedPreferences(PREFS, 0);
        String stored = sp.getString(KEY_ID, null);
        if (TextUtils.isEmpty(stored)) {
            stored = UUID.randomUUID().toString();
            sp.edit().putString(KEY_ID, stored).apply();
        }
        return stored;
    }
}
