// Stand-in for the Baidu Mobads SDK (not served): splash ad callbacks. The stand-in SplashAd
// only ever calls onAdFailed.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
