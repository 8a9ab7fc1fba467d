// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a loaded express ad. The
// stand-in never loads one, so nothing implements it.
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    String getECPMLevel();

    int getVideoDuration();

    void setAdEventListener(AdEventListener listener);

    View getAdView();

    void render();

    void destroy();
}
