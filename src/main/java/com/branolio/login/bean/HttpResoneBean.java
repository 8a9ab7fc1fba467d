package com.branolio.login.bean;

/**
 * Plain reply of the user/pay backend: a status code (200 = success) and a message.
 */
public class HttpResoneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
