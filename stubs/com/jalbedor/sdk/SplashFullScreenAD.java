// Stand-in for the in-house ad SDK (not in this repository): no splash ad is ever cached, so
// getSplashAD answers null ("no fill"); logging calls are accepted and do nothing.
package com.jalbedor.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class SplashFullScreenAD {

    public SplashFullScreenAD(Context context) {
    }

    /** The cached splash ad for the position, or null when there is none. */
    public SplashADInfo getSplashAD(String position) {
        return null;
    }

    public void sendSplashADShowLog(SplashADInfo ad, ViewGroup container) {
    }

    public void clickSplashAD(SplashADInfo ad, String[] clickPoints) {
    }
}
