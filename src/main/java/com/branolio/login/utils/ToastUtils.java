package com.branolio.login.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the login screens; a newer message replaces the one still showing.
 */
public class ToastUtils {
    private static Toast mToast;

    public static void showToast(Context context, String msg) {
        // a fragment's activity can be gone when a late network reply arrives
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
