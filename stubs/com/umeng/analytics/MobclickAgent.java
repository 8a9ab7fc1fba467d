// Stand-in for the Umeng analytics SDK (not served): calls are accepted and do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
  /** Page collection modes (the values the code uses). */
  public enum PageMode {
    AUTO
  }

  public static void setPageCollectionMode(PageMode mode) {
  }

  public static void onEvent(Context context, String eventId) {
  }

  public static void onEvent(Context context, String eventId, String label) {
  }

  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }
}
