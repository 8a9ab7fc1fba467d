package com.syritec.recordtrancharacter.bean;

/**
 * Plain reply of the feedback and report calls: code 1 is success.
 */
public class CommonResponseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CommonResponseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
