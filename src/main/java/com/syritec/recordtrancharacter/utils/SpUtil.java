package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Counters and flags of the media screens, kept in the preferences file "sp_util".
 */
public class SpUtil {
    private static volatile SpUtil instance;
    private final SharedPreferences sp;

    private SpUtil() {
        sp = Utils.getApp().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The stored value, 0 when none.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
