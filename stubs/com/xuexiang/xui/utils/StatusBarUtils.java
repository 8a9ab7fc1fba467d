// Stand-in for the XUI library (not served): switches the status bar icons between dark (light
// mode) and light (dark mode) through the system UI flags.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
  private StatusBarUtils() {
  }

  /** Dark icons, for a light status bar. False when the activity or the platform cannot. */
  public static boolean setStatusBarLightMode(Activity activity) {
    return setLightStatusBar(activity, true);
  }

  /** Light icons, for a dark status bar. False when the activity or the platform cannot. */
  public static boolean setStatusBarDarkMode(Activity activity) {
    return setLightStatusBar(activity, false);
  }

  private static boolean setLightStatusBar(Activity activity, boolean light) {
    if (activity == null || activity.getWindow() == null
        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    View decor = activity.getWindow().getDecorView();
    int flags = decor.getSystemUiVisibility();
    if (light) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decor.setSystemUiVisibility(flags);
    return true;
  }
}
