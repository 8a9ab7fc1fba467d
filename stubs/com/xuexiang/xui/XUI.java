// Stand-in for the XUI library (not served): keeps the application context for the XUI helpers;
// no XUI theme or logging is applied.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class XUI {
  private static Application sContext;

  private XUI() {
  }

  public static void init(Application context) {
    sContext = context;
  }

  public static Context getContext() {
    if (sContext == null) {
      throw new IllegalStateException("Call XUI.init() in the Application first");
    }
    return sContext;
  }

  /** Accepted; XUI logs nothing here. */
  public static void debug(boolean isDebug) {
  }

  /** Accepted; the activity keeps its own theme. */
  public static void initTheme(Activity activity) {
  }
}
