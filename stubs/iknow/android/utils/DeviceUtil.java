// Stand-in for the iknow android utils library (not served): screen size of the device.
package iknow.android.utils;

import android.content.res.Resources;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** Screen width in pixels. */
    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
