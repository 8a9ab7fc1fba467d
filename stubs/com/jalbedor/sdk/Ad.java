// Stand-in for the in-house ad SDK (not in this repository): configuration and preloading are
// accepted and do nothing, so no ad is ever prepared.
package com.jalbedor.sdk;

import android.content.Context;

public final class Ad {
    private Ad() {
    }

    public static void prepareSplashAd(Context context, String appId, String position) {
    }

    public static void configAD(Context context) {
    }

    public static void initLockerAd(Context context, String appId, String position) {
    }

    public static void clear(Context context) {
    }
}
