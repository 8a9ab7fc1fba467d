/*
 * Trims a video by running an FFmpeg-style stream-copy command through EpEditor, and extracts
 * evenly spaced thumbnail frames for a trim seek bar. trim reports to a VideoTrimListener:
 * onStartTrim first, then onFinishTrim with the output path or onCancel. Thumbnails are decoded in
 * a BackgroundExecutor task and passed one at a time to a SingleCallback, scaled to the
 * THUMB_WIDTH the frame-strip constants derive. The private time formatters build the hh:mm:ss
 * parts of the command.
 */
package com.syritec.recordtrancharacter.trim;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import iknow.android.utils.DeviceUtil;
import iknow.android.utils.UnitConverter;
import iknow.android.utils.callback.SingleCallback;
import iknow.android.utils.thread.BackgroundExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoTrimmerUtil {
    private static final String TAG = VideoTrimmerUtil.class.getSimpleName();

    public static final int MAX_COUNT_RANGE = 10;  //seekBar的区域内一共有多少张图片
    private static final int SCREEN_WIDTH_FULL = DeviceUtil.getDeviceWidth();
    public static final int RECYCLER_VIEW_PADDING = UnitConverter.dpToPx(35);
    /**
     * Width of the frame strip is the full screen width less the padding on both sides; being
     * static final, these values are computed once at class load.
     */
    public static final int VIDEO_FRAMES_WIDTH = SCREEN_WIDTH_FULL - 2 * RECYCLER_VIEW_PADDING;
    /**
     * Each of the MAX_COUNT_RANGE thumbnails gets an equal share: on a 1080 px screen where 35 dp
     * is 105 px, the strip is 870 px and each thumbnail 87 px, with integer division dropping any
     * remainder.
     */
    public static final int THUMB_WIDTH = VIDEO_FRAMES_WIDTH / MAX_COUNT_RANGE;
    private static final int THUMB_HEIGHT = UnitConverter.dpToPx(50);
    /**
     * Trim length bounds in milliseconds, 10 s and 3 s; VIDEO_MAX_TIME is the same 10 s limit in
     * seconds.
     */
    public static final long MAX_SHOOT_DURATION = 10 * 1000L;
    public static final long MIN_SHOOT_DURATION = 3 * 1000L;
    public static final int VIDEO_MAX_TIME = 10; // 10秒

    /**
     * startMs and endMs are milliseconds within inputFile; the output goes into outputDir under a
     * name stamped to the second, so two trims started in the same second get the same path.
     */
    public static void trim(final Context context,
                            String inputFile,
                            String outputDir,
                            long startMs, long endMs,
                            final VideoTrimListener callback) {
        long duration = endMs - startMs;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String baseName = "trimmedVideo_" + df.format(new Date()) + ".mp4";
        final String outputPath = outputDir + "/" + baseName;
        // onStartTrim fires synchronously on the caller's thread before the command is built.
        callback.onStartTrim();
        // Each time becomes whole seconds as hh:mm:ss plus a three-digit millisecond suffix:
        // startMs 12345 and endMs 17000 give duration 4655 and "-ss 00:00:12.345 -t 00:00:04.655";
        // a start under one second yields "00:00.500", because convertSecondsToTime(0) returns the
        // short form. -codec copy copies streams without re-encoding.
        String cmd = "-ss " + convertSecondsToTime(startMs / 1000) + String.format(Locale.US, ".%03d", startMs % 1000) + " -t "
                + convertSecondsToTime(duration / 1000) + String.format(Locale.US, ".%03d", duration % 1000) +
                " -accurate_seek -i " + inputFile + " -codec copy -avoid_negative_ts 1 "
                + outputPath;

        try {

            // The whole input duration is passed with the command; success reports the precomputed
            // outputPath, failure logs an analytics event and then calls onCancel, and progress
            // updates are ignored.
            EpEditor.execCmd(cmd, VideoUitls.getDuration(inputFile), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    callback.onFinishTrim(outputPath);
                }

                @Override
                public void onFailure() {
                    MobclickAgent.onEvent(context,"videotrimmer_error");
                    callback.onCancel();
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        } catch (Exception e) {

            // An exception thrown while starting the command is printed and also reported as
            // onCancel.
            e.printStackTrace();
            callback.onCancel();
        }

    }

    /**
     * Positions are milliseconds; totalThumbsCount must be at least 2, because the interval
     * divides by the count minus one and a count of 1 throws, which the catch below handles.
     */
    public static void shootVideoThumbInBackground(final Context context,
                                                   final Uri videoUri,
                                                   final int totalThumbsCount,
                                                   final long startPosition,
                                                   final long endPosition,
                                                   final SingleCallback<Bitmap,
                                                           Integer> callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(context, videoUri);
                    // Retrieve media data use microsecond
                    long interval = (endPosition - startPosition) / (totalThumbsCount - 1);
                    // Frames are spaced evenly from startPosition and converted to microseconds
                    // for getFrameAtTime: 0 to 9000 ms with 10 thumbs gives an interval of 1000
                    // and frames at 0, 1,000,000 … 9,000,000 µs; truncation in the interval can
                    // leave the last frame short of endPosition.
                    for (long i = 0; i < totalThumbsCount; ++i) {
                        long frameTime = (startPosition + interval * i) * 1000;
                        // OPTION_CLOSEST_SYNC picks the nearest key frame, so neighbouring
                        // thumbnails may repeat an image; a null frame is skipped without a
                        // callback, so fewer than totalThumbsCount bitmaps can arrive.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            try {
                                bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_HEIGHT,
                                        false);
                            } catch (Throwable wtf) {
                                wtf.printStackTrace();
                            }
                            // The second argument is the interval in milliseconds, the same for
                            // every frame, not the frame index; the callback runs on the
                            // executor's thread.
                            callback.onSingleCallback(bitmap, (int) interval);
                        }
                    }
                    mediaMetadataRetriever.release();
                } catch (final Throwable e) {
                    // Any failure, including a bad Uri or a count of 1, goes to the default
                    // uncaught-exception handler instead of being rethrown.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static String getVideoFilePath(String url) {
        if (TextUtils.isEmpty(url) || url.length() < 5) return "";
        if (!url.substring(0, 4).equalsIgnoreCase("http")) {
            url = "file://" + url;
        }

        return url;
    }

    /***
     * 将以秒为单位的时间换成时分秒的形式
     *
     * @param time 时间，秒为单位
     */
    private static String convertSecondsToTime(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative seconds give the two-field "00:00" instead of three fields.
        if (0 >= time) {
            return "00:00";
        } else {
            int timeInteger = (int) time;
            minute = timeInteger / 60;
            // Under an hour, 75 s gives minute 1 and second 15, hence "00:01:15".
            if (minute < 60) {
                second = timeInteger % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // 3725 s gives minute 62, so hour 1, minute 2 and second 3725 - 3600 - 120 = 5,
                // hence "01:02:05"; beyond 99 hours the result is capped at "99:59:59".
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = (int) (time - hour * 3600 - minute * 60);
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative values and values of 10 or more are printed unchanged.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
