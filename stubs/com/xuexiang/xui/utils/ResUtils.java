// Stand-in for the XUI library (not served): reads resources through the context given to XUI.init.
package com.xuexiang.xui.utils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {
  private ResUtils() {
  }

  public static int getColor(@ColorRes int resId) {
    return ContextCompat.getColor(XUI.getContext(), resId);
  }
}
