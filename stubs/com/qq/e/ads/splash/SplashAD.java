// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a splash request that
// always ends in "no ad" (onNoAD, posted on the main looper); nothing is shown.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    /** GDT's code for a request that found no ad. */
    private static final int NO_AD_CODE = 5004;

    private final SplashADListener listener;
    private final Map<String, Object> ext = new HashMap<>();

    public SplashAD(Context context, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup adContainer) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNoAD(new AdError(NO_AD_CODE, "no fill")));
    }

    public Map<String, Object> getExt() {
        return ext;
    }
}
