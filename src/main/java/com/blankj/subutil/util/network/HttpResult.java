package com.blankj.subutil.util.network;

/**
 * Common server reply: code 1 means success, msg is the server's message.
 */
public class HttpResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
