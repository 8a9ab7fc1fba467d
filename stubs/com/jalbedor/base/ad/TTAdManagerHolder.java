// Stand-in for the in-house holder of the Pangle (CSJ) ad manager (not in this repository):
// init has nothing to set up; get() hands out the (stand-in) SDK's ad manager.
package com.jalbedor.base.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTAdManagerHolder {
    private TTAdManagerHolder() {
    }

    public static void init(Context context) {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
