/*
 * Holds the six fields of a signed WeChat Pay order, with no getters; its text form lists every
 * field except sign.
 */
package com.syritec.recordtrancharacter.bean;

/**
 * A WeChat Pay order as the backend signs it.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;

    @Override
    public String toString() {
        return "WxPayBean{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', noncestr='" + noncestr + "', timestamp=" + timestamp + "}";
    }
}
