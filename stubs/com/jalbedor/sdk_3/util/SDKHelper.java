// Stand-in for the in-house "sdk_3" module (not in this repository): register succeeds at once
// and tells the listener so on the calling thread; unRegister does nothing.
package com.jalbedor.sdk_3.util;

import android.content.Context;

public class SDKHelper {

    public static SDKHelper newInstance() {
        return new SDKHelper();
    }

    public void register(Context context, String appId, String registerId, SDKHelperListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void unRegister() {
    }

    /** Told when registration has succeeded. */
    public interface SDKHelperListener {
        void onSuccess();
    }
}
