// Stand-in for the in-house ad SDK (not in this repository): a cached splash ad. The stand-in
// never caches one.
package com.jalbedor.sdk;

public class SplashADInfo {
    /** Local path of the ad picture. */
    public String picLocalPath;
}
