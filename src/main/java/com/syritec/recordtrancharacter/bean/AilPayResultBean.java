package com.syritec.recordtrancharacter.bean;

/**
 * Reply of pay/AliVIPPay: detail is the signed Alipay order string, tradeNo the order number.
 */
public class AilPayResultBean {
    private int code;
    private String msg;
    private String detail;
    private String tradeNo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
