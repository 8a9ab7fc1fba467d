package com.syritec.recordtrancharacter.bean;

/**
 * Reply of pay/wxvippay (Retrofit form of WeChatResponse): detail is the WeChat order as a JSON
 * string ({@link WxPayBean}).
 */
public class WxPayResult {
    private int code;
    private String detail;

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "WxPayResult{code=" + code + ", detail='" + detail + "'}";
    }
}
