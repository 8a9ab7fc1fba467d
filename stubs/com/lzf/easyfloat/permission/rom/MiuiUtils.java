// Stand-in for EasyFloat's MIUI helper (not served): opens MIUI's permission editor for this app,
// or the app's details screen where that editor does not exist.
package com.lzf.easyfloat.permission.rom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class MiuiUtils {
  private MiuiUtils() {
  }

  public static void applyMiuiPermission(Activity activity) {
    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
    intent.putExtra("extra_pkgname", activity.getPackageName());
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.parse("package:" + activity.getPackageName()));
      try {
        activity.startActivity(details);
      } catch (ActivityNotFoundException ignored) {
        // nothing to open
      }
    }
  }
}
