package com.syritec.recordtrancharacter.bean;

/**
 * Body of pay/getprices: the same keys as the form post of that call.
 */
public class PriceRequest {
    private final String appVersion;
    private final String pkgname;

    public PriceRequest(String appVersion, String pkgname) {
        this.appVersion = appVersion;
        this.pkgname = pkgname;
    }

    @Override
    public String toString() {
        return "PriceRequest{appVersion='" + appVersion + "', pkgname='" + pkgname + "'}";
    }
}
