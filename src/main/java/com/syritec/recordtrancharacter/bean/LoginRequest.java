package com.syritec.recordtrancharacter.bean;

/**
 * Body of user/wxlogin: the same keys as the form post of the WeChat login.
 */
public class LoginRequest {
    private final String appVersion;
    private final String deviceId;
    private final String appChannel;
    private final String pkgname;
    /** the code WeChat hands back after the user agrees */
    private final String Code;

    public LoginRequest(String appVersion, String deviceId, String appChannel, String pkgname, String code) {
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.appChannel = appChannel;
        this.pkgname = pkgname;
        this.Code = code;
    }

    @Override
    public String toString() {
        return "LoginRequest{appVersion='" + appVersion + "', deviceId='" + deviceId + "', appChannel='"
                + appChannel + "', pkgname='" + pkgname + "', Code='" + Code + "'}";
    }
}
