// Stand-in for the XUI library (not served): XToast styles become plain short Toasts.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class XToast {
  private XToast() {
  }

  public static Toast info(Context context, CharSequence message) {
    return Toast.makeText(context, message, Toast.LENGTH_SHORT);
  }

  public static Toast warning(Context context, CharSequence message) {
    return Toast.makeText(context, message, Toast.LENGTH_SHORT);
  }
}
