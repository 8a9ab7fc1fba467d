// Stand-in for the in-house "sdk_3" module (not in this repository): unregistering does nothing.
package com.jalbedor.sdk_3.util;

public class HsHelper {

    public static HsHelper newInstance() {
        return new HsHelper();
    }

    public void unRegister() {
    }
}
