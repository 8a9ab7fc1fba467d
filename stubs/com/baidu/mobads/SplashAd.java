// Stand-in for the Baidu Mobads SDK (not served): like the real one, the request starts in the
// constructor; it always ends in "no fill" (onAdFailed, posted on the main looper).
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    /**
     * @param requestParameters the SDK's optional request parameters; the app passes null
     */
    public SplashAd(Context context, ViewGroup adsParent, SplashLpCloseListener listener,
                    String adPlaceId, boolean canClick, Object requestParameters, int timeout,
                    boolean displayDownloadInfo, boolean popDialogIfDl) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
        }
    }
}
