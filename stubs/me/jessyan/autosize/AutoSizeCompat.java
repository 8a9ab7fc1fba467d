// Stand-in for AndroidAutoSize (not served): no density adaptation, so Resources are left as they are.
package me.jessyan.autosize;

import android.content.res.Resources;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeCompat {
  private AutoSizeCompat() {
  }

  public static void autoConvertDensityOfGlobal(Resources resources) {
  }

  public static void autoConvertDensityOfCustomAdapt(Resources resources, CustomAdapt customAdapt) {
  }

  public static void cancelAdapt(Resources resources) {
  }
}
