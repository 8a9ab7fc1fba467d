// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): events of a loaded express
// ad; never called, as the stand-in loads no ads.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
