package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * The app's toasts. A newer message replaces the one still showing; calls from a worker thread
 * are moved to the main thread.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast mToast;

    public static void showToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * A longer toast in the middle of the screen, for prompts the user has to act on.
     */
    public static void showLoginToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_LONG, true);
    }

    private static void show(Context context, String msg, int duration, boolean center) {
        // a fragment's activity can be gone when a late network reply arrives
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Context app = context.getApplicationContext();
        Runnable show = () -> {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(app, msg, duration);
            if (center) {
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            mToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
