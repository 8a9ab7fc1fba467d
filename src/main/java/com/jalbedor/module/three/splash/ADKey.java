/*
 * String constants used as lookup keys for on/off switches for the lock screen, ads, ad ordering
 * and exit-app ads, plus an exit-ad count.
 */
package com.jalbedor.module.three.splash;

public class ADKey {
    /**
     * 锁屏是否开启
     */
    public static final String ISOPENLock="appLockIsOpen";


    /**
     * 是否开启广告
     */
    public static final String ISOPENAD="is_open_ad";

    public static final String ISADORDER="is_ad_order";

    /**
     * 关闭APP是否开启广告
     */
    public static final String ISOPENCLOSEAPPAD="Close_App_isOpen_ad";

    /**
     * 关闭APP是否开启广告数量
     */
    public static final String OPENCLOSEAPPADNUM="Close_App_isOpen_ad_Num";

}
