// Stand-in for the iknow android utils library (not served): dp to pixel conversion with the
// screen's density.
package iknow.android.utils;

import android.content.res.Resources;

public final class UnitConverter {

    private UnitConverter() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
