// Stand-in for the RxPay fork (com.weilu.pay, not served): the WeChat pay result type. The
// stand-in never completes a payment, so no instance is ever handed to a caller.
package com.weilu.pay.api.wx;

public class WxPayResult {

    private final int errCode;
    private final String errInfo;

    public WxPayResult(int errCode, String errInfo) {
        this.errCode = errCode;
        this.errInfo = errInfo;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrInfo() {
        return errInfo;
    }
}
