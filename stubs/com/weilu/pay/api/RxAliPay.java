// Stand-in for the RxPay fork (com.weilu.pay, not served): Alipay is not available here, so every
// payment ends in the subscriber's error branch as cancelled by the user (code "6001"); nothing
// is ever paid.
package com.weilu.pay.api;

import android.app.Activity;

import com.weilu.pay.api.ali.PayResult;
import com.weilu.pay.api.exception.PayFailedException;

import io.reactivex.Observable;

public class RxAliPay {

    public static final String CANCEL_CODE = "6001";

    public RxAliPay init(String appName, String versionName, String packageName) {
        return this;
    }

    public RxAliPay with(Activity activity, String orderInfo) {
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.error(new PayFailedException(CANCEL_CODE, "支付取消"));
    }
}
