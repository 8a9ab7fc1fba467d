// Stand-in for the XUI library (not served): color helpers.
package com.xuexiang.xui.utils;

import android.graphics.Color;

public final class ColorUtils {
  private ColorUtils() {
  }

  /** True when the color's luma-weighted darkness is at least one half. */
  public static boolean isColorDark(int color) {
    double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
        + 0.114 * Color.blue(color)) / 255;
    return darkness >= 0.5;
  }
}
