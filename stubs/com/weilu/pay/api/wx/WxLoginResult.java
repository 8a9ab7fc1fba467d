// Stand-in for the RxPay fork (com.weilu.pay, not served): the WeChat login result type. The
// stand-in never completes a login, so no instance is ever handed to a caller.
package com.weilu.pay.api.wx;

public class WxLoginResult {

    private final String userCode;

    public WxLoginResult(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCode() {
        return userCode;
    }
}
