// Stand-in for the RxPay fork (com.weilu.pay, not served): the error every pay or login request
// ends with, carrying the channel's result code (Alipay "6001", WeChat "-2" for a cancel).
package com.weilu.pay.api.exception;

public class PayFailedException extends Exception {

    private final String errCode;

    public PayFailedException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
