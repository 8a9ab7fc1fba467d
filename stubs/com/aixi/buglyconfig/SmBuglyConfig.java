// Stand-in for the in-house Bugly setup module (not in this repository): the call is accepted
// and does nothing, because Bugly's init contacts its servers.
package com.aixi.buglyconfig;

import android.content.Context;

public final class SmBuglyConfig {
    private SmBuglyConfig() {
    }

    public static void config(Context context, String appId, String channel) {
    }
}
