/*
 * Gson fills both classes by field name from keys of the same spelling. Neither class has setters,
 * so their values come only from parsing.
 */
package com.branolio.login.bean;

/**
 * Reply of pay/wxvippay: detail is the WeChat order as a JSON string ({@link WeChatBean}).
 */
public class WeChatResponse {
    private String detail;
    private String tradeNo;

    public String getDetail() {
        return detail;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * The order fields carried inside detail's text. timestamp is a number, while the others are
     * kept as strings.
     */
    public static class WeChatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
