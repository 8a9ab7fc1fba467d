/*
 * Static helpers with no shared state: a connectivity check, two bitmap transforms that each
 * return a new bitmap, and three intent launchers. playAudio and playVideo both go through open.
 * open and share both turn the path into a content uri with fileUri and grant the receiving app
 * read access to it. When the context is not an Activity they add the new-task flag, so the launch
 * also works from an application context. If no app can handle the view intent, open shows a toast
 * instead.
 */
package com.syritec.recordtrancharacter.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Small helpers of the media screens: network state, bitmap shaping, and handing a file to the
 * system player or share sheet.
 */
public class UtilHelper {

    /**
     * Reports whether the active network is connected. A null context, a missing connectivity
     * service, no active network or a denied permission all give false rather than an exception.
     */
    public static boolean isNetWorkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // without ACCESS_NETWORK_STATE the state cannot be read
            return false;
        }
    }

    /**
     * Scales the bitmap to width x height pixels.
     */
    public static Bitmap zoom(Bitmap source, float width, float height) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept: a 200x100 bitmap
        // zoomed to 50x50 gets factors 0.25 and 0.5. Passing filter true to createBitmap smooths
        // the scaled pixels.
        matrix.postScale(width / source.getWidth(), height / source.getHeight());
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap circleBitmap(Bitmap source) {
        // The output square's side is the shorter edge, e.g. 300 for a 400x300 source.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first. SRC_IN then keeps source pixels only where the target
        // already has alpha, so everything outside the circle stays transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // These are centre-crop offsets: for 400x300, left is 50 and top is 0, so the source rect
        // 50..350 x 0..300 maps onto the 300x300 target.
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return target;
    }

    public static void playAudio(Context context, String path) {
        open(context, path, "audio/*");
    }

    public static void playVideo(Context context, String path) {
        open(context, path, "video/*");
    }

    /**
     * Offers the audio file to other apps through the system share sheet.
     */
    public static void share(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(path));
        // The read grant lets the receiving app open the content uri, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag
        // goes on the chooser because that is the intent actually started.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static void open(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(path), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no installed app handles the MIME type, the user gets a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开该文件的应用");
        }
    }

    /**
     * A content:// uri through the file provider, which other apps may read.
     */
    private static Uri fileUri(String path) {
        return UriUtils.file2Uri(new File(path));
    }
}
