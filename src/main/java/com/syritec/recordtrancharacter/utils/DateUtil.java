/*
 * Formats and parses dates with a fresh SimpleDateFormat on each call, using the device's default
 * locale and time zone. getCurrentDateStr and getNextDay render now, or now plus one day, in
 * whichever FORMAT_TYPE pattern the caller passes. string2Long parses a string to epoch millis and
 * returns 0 on any failure; isUpLoad uses it to build a fixed time window. formatDate defers to
 * Android's DateUtils.
 */
package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss";
    public static String FORMAT_TYPE_2 = "MM/dd";
    public static String FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分";
    public static String FORMAT_TYPE_4 = "MM/dd-HH:mm";
    public static String FORMAT_TYPE_5 = "dd MM.yyyy";
    public static String FORMAT_TYPE_6 = "dd/MM yyyy";
    public static String FORMAT_TYPE_7 = "MM.dd";
    public static String FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm";
    public static String FORMAT_TYPE_9 = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_TYPE_DATE = "yyyy-MM-dd";
    public static String FORMAT_TYPE_H_M = "HH:mm";
    public static String FORMAT_TYPE_H_M_2 = "HH时mm分";
    public static String FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日";
    public static String FORMAT_TYPE_DATE2 = "yyyyMMdd";
    public static String FORMAT_TYPE_DATE3 = "yyyy/MM/dd";
    public static String FORMAT_TYPE_DATE_DD = "dd";
    public static String FORMAT_TYPE_DATE_MM = "MM";
    public static String FORMAT_TYPE_DATE_YYYY = "yyyy";
    public static String FORMAT_TYPE_DAY = "dd";
    public static String FORMAT_TYPE_MONTH = "MM.yyyy";
    /**
     * 获取指定格式当前时间段
     *
     * @return
     */
    public static String getCurrentDateStr(String format) {
        Date mDate = new Date();
        // A new formatter on every call, since SimpleDateFormat is not thread-safe; a malformed
        // pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);
        return sdf1.format(mDate);
    }

    /**
     * 当前时间是否处于限时活动时间段内
     * @return
     *
     */
    public static boolean isUpLoad(){
        boolean isUpload=false;
        long start_time = string2Long("2021/03/1 00:00", "yyyy/MM/dd hh:mm");//开始时间
        long end_time = string2Long("2021/03/6 23:59", "yyyy/MM/dd hh:mm");//截止时间
        long nowTime = System.currentTimeMillis();//当前时间
        // Both bounds are exclusive; if a parse fails its bound becomes 0, e.g. an end of 0 makes
        // nowTime<end_time false, so the method returns false.
        if (nowTime > start_time&&nowTime<end_time) {
            isUpload=true;
        }
        return isUpload;
    }

    public static Long string2Long(String stringDate, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(stringDate);
            return date.getTime();
        } catch (Exception e) {
            // Catches everything, including null input or a bad pattern, so a result of 0 means
            // either failure or the epoch instant itself.
            return 0L;
        }
    }
    public static String getNextDay(String format) {

        Date mDate = new Date();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(mDate);
        // Adding to DAY_OF_MONTH rolls over month and year, e.g. the last day of a month becomes
        // the first of the next; the time of day is kept.
        cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(format).format(cal.getTime());
    }

    /**
     * The date and time of millis in the device's own numeric format, e.g. "2021/3/5 14:07".
     */
    public static String formatDate(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
