// Stand-in for the Tencent Klevin (game ad) SDK (not served): init succeeds, every ad request
// fails as "no ad"; both answers are posted on the main looper. Nothing is shown.
package com.tencent.klevin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.base.callback.KleinResponseCallback;

public class KleinManager {
    /** Failure code reported for every request: no ad (the app moves on to another source). */
    private static final int NO_AD_CODE = 904;

    private static final KleinManager INSTANCE = new KleinManager();

    private KleinManager() {
    }

    public static KleinManager getInstance() {
        return INSTANCE;
    }

    public void initKleinAdSDK(Context context, String appInfo, KleinResponseCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0));
        }
    }

    public void prepareAD(Activity activity, String placements, int timeoutMillis, boolean isSplash,
                          KleinResponseCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFail(NO_AD_CODE));
        }
    }
}
