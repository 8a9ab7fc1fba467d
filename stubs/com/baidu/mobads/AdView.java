// Stand-in for the Baidu Mobads SDK (not served): only the app id setter, accepted and unused.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    private AdView() {
    }

    public static void setAppSid(Context context, String appSid) {
    }
}
