package com.syritec.recordtrancharacter.bean;

/**
 * Reply of user/DeviceRegist: the token of the anonymous (device) account.
 */
public class UserAnonyMousBean {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
