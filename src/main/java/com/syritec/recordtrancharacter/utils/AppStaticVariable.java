/*
 * Holds app-wide constants: a request code and intent extra keys for passing a map-searched
 * location back, and the class name of the socket timeout exception.
 */
package com.syritec.recordtrancharacter.utils;

/**
 * describe：App中静态变量类
 */
public class AppStaticVariable {

    public final static int MAP_SEARCH_CODE = 505;          // 搜索地图的requestCode
    public final static String MAP_SEARCH_LONGITUDE = "MAP_SEARCH_LONGITUDE";   // 搜索地图地址得到的经度
    public final static String MAP_SEARCH_LATITUDE = "MAP_SEARCH_LATITUDE";     // 搜索地图地址得到的纬度
    public final static String MAP_SEARCH_ADDRESS = "MAP_SEARCH_ADDRESS";   // 搜索地图地址

    public final static String TOAST_ERROR_TIMEOUT = "java.net.SocketTimeoutException";


}
