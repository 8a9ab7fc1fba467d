/*
 * Reads and writes app settings in the private SharedPreferences file "ProjectDB": menu
 * visibility, remaining time, first-launch and first-recording flags, purchase state, trial start
 * and end dates, an install identifier and an anonymous display name. Every setter writes one key
 * and calls commit(), which writes to disk synchronously on the calling thread. Getters fall back
 * to a fixed default when a key was never written, so callers cannot tell an unset key from a
 * stored default.
 */
package com.syritec.recordtrancharacter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.UUID;

/**
 * describe：SharePreferences持久化
 */
public class AppSPUtils {

    /**
     * @param context
     * @param status  菜单是否显示
     */
    public static void setMenuShow(Context context, boolean status) {
        // Stored under "menuShow"; getMenuShow reads false until this has written true.
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean("menuShow", status);
        edit.commit();
    }

    public static boolean getMenuShow(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (settings != null) {
            return settings.getBoolean("menuShow", false);
        }
        return false;
    }

    public static void setRemainTime(Context context, long remainTime) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        // The long is stored as a string under "timecount", so getRemainTime returns text the
        // caller must parse back into a number.
        String result = String.valueOf(remainTime);
        edit.putString("timecount", result);
        edit.commit();
    }

    public static String getRemainTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (settings != null) {
            // An unset key gives "0"; "-1" is returned only when no preferences object is
            // available.
            return settings.getString("timecount", "0");
        }
        return "-1";
    }

    /**
     * 获取第一次进入的值
     */
    public static boolean getFirstTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            // Reads true until setFirstTime or setFirstTimeFalse has stored false.
            return sp.getBoolean("firstTime", true);//如果一开始没有存储过，那么就返回true
        } else {
            return true;
        }
    }

    /**
     * 设置第一次进入的值
     */
    public static void setFirstTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            Editor et = sp.edit();
            et.putBoolean("firstTime", false);//存一个boolean值进去，但是这里置为false，为了下次判断
            et.commit();
        }
    }

    /**
     * 将第一次进入的值置为false
     */
    public static void setFirstTimeFalse(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            sp.getString("first", "0");
            Editor et = sp.edit();
            // Boolean.parseBoolean("0") is false, since only "true" in any letter case parses as
            // true, so this stores the same value as setFirstTime.
            et.putBoolean("firstTime", Boolean.parseBoolean("0"));//存一个boolean值进去，但是这里置为false，为了下次判断
            et.commit();

        }
    }

    /**
     * 生成APP的唯一标识
     */
    public static String getUUID(Context context) {
        SharedPreferences sp = null;
        String uuid = null;
        sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            uuid = sp.getString("uuid", "");
        }
        // A UUID is generated and stored under "uuid" only on the first call; later calls return
        // the stored value, so it stays the same until the app's data is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            Editor editor = sp.edit();
            editor.putString("uuid", uuid);
            editor.commit();
        }

        return uuid;
    }


    /**
     * 获取“是否第一次进行语音录制”
     */
    public static boolean getfirstCome(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            // Unlike getFirstTime, this defaults to false, so it reads true only after
            // setfirstCome(context, true).
            return sp.getBoolean("firstCome", false);
        }
        return false;
    }

    /**
     * 设置“是否第一次进行语音录制”
     */
    public static void setfirstCome(Context context, boolean isInput) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean("firstCome", isInput);
        edit.commit();
    }


    /**
     *
     * @param context
     * @param status  购买状态
     */
    public static void setBuyState(Context context,boolean status){
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean("buyState", status);
        edit.commit();
    }

    public static boolean getBuyState(Context context){
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (settings != null) {
            // Defaults to false, so a purchase state never written reads as not bought.
            return settings.getBoolean("buyState", false);
        }
        return false;
    }

    /**
     *
     * @param context
     * @param testDate  购买试用日期
     */
    public static void setTestVip(Context context, String testDate) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        // The trial date is stored as the given string without any format check; getTestVip
        // returns "" when unset.
        edit.putString("testVip", testDate);
        edit.commit();
    }

    public static String getTestVip(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (settings != null) {
            return settings.getString("testVip", "");
        }
        return "";
    }

    /**
     *
     * @param context
     * @param testDate   购买截至日期
     */
    public static void setTestVipOver(Context context, String testDate) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        // Stored as the given string under "testVipOver"; getTestVipOver returns "" when unset.
        edit.putString("testVipOver", testDate);
        edit.commit();
    }

    public static String getTestVipOver(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (settings != null) {
            return settings.getString("testVipOver", "");
        }
        return "";
    }




    /**
     * 获取用户匿名名称
     */
    public static String getAppsetAnonyMityName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        if (sp != null) {
            // Returns "" when unset; null is returned only when no preferences object is
            // available.
            return sp.getString("anonymity", "");
        }
        return null;
    }


    /**
     * 设置用户匿名名称
     */
    public static void setAppsetAnonyMityName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("ProjectDB", Activity.MODE_PRIVATE);
        Editor et = sp.edit();
        // Passing a null name to putString removes the key, so the getter returns "" again.
        et.putString("anonymity", name);
        et.commit();

    }


}
