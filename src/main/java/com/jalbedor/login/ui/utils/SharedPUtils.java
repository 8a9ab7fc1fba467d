/*
 * Typed wrappers over one private preferences file. Each setter writes one key with apply(), which
 * updates memory at once and disk in the background. Each getter reads the key back with a false
 * or empty default. The user is saved as one JSON string built from a map and parsed back into
 * UserBean.User, so the map keys and that class's field names must stay in step.
 */
package com.jalbedor.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalbedor.login.ui.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and membership state, kept in the app's "ProjectDB" preferences so that clearing that file
 * on logout drops it too. Every flag reads false and every string empty until it has been written.
 */
public class SharedPUtils {
    private static final String FILE_NAME = "ProjectDB";

    private static final String KEY_USER_SUCCESS = "user_success";
    private static final String KEY_USER_LOGIN = "user_login";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_IS_VIP_LIFE = "is_vip_life";
    private static final String KEY_VIP_EXPIRE = "vip_expire";

    private static SharedPreferences sp(Context context) {
        // Falls back to the given context when getApplicationContext() returns null; either way
        // the same named file is opened.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as an empty string.
        return sp(context).getString(key, "");
    }

    /**
     * 是否已登录
     */
    public static void setUserSuccess(Context context, boolean success) {
        sp(context).edit().putBoolean(KEY_USER_SUCCESS, success).apply();
    }

    public static boolean getUserSuccess(Context context) {
        return sp(context).getBoolean(KEY_USER_SUCCESS, false);
    }

    /**
     * 保存登录用户信息
     */
    public static void setUserLogin(Context context, String nickname, String token, String headimgurl, int sex, String userid) {
        // Gson matches these keys to UserBean.User fields by name. VIPExpired is not written here,
        // so it reads back as null.
        Map<String, Object> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("token", token);
        user.put("headimgurl", headimgurl);
        user.put("sex", sex);
        user.put("userid", userid);
        // Stored as one JSON value under one key, so each call replaces the previous user as a
        // whole.
        putString(context, KEY_USER_LOGIN, new Gson().toJson(user));
    }

    /**
     * The saved user, or null when none has been saved or it cannot be read back.
     */
    public static UserBean.User getUserLogin(Context context) {
        String json = getString(context, KEY_USER_LOGIN);
        // An empty value means no user was saved, so no parse is attempted.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A stored value Gson cannot parse throws, and the catch reports that case the same as
            // no saved user.
            return new Gson().fromJson(json, UserBean.User.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否是会员
     */
    public static void setIsVip(Context context, boolean isVip) {
        sp(context).edit().putBoolean(KEY_IS_VIP, isVip).apply();
    }

    public static boolean getIsVip(Context context) {
        return sp(context).getBoolean(KEY_IS_VIP, false);
    }

    /**
     * 是否是终身会员
     */
    public static void setIsVipLife(Context context, boolean isVipLife) {
        sp(context).edit().putBoolean(KEY_IS_VIP_LIFE, isVipLife).apply();
    }

    public static boolean getIsVipLife(Context context) {
        return sp(context).getBoolean(KEY_IS_VIP_LIFE, false);
    }

    /**
     * 会员到期时间, as the server or the caller formatted it
     */
    public static void setVipExpire(Context context, String expire) {
        // Stored as given, not parsed. AppUtilsDevices.DateTimeSP can judge it later only if it
        // matches one of that class's date patterns; otherwise it counts as expired.
        putString(context, KEY_VIP_EXPIRE, expire);
    }

    public static String getVipExpire(Context context) {
        return getString(context, KEY_VIP_EXPIRE);
    }
}
