// Stand-in for the in-house "sdk_3" module (not in this repository): configuration calls are
// accepted and do nothing.
package com.jalbedor.sdk_3;

import android.content.Context;

public final class Hs {
    private Hs() {
    }

    public static void config(Context context, String appId, String configId) {
    }

    public static void clear(Context context) {
    }
}
