/*
 * Converts dp to whole pixels by screen density, rounding half up: 10dp at density 2.75 gives 28.
 */
package com.jalbedor.login.ui.utils;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class DisplayUtilSDK {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
