// Stand-in for the RxPay fork (com.weilu.pay, not served): WeChat Pay is not available here, so
// every payment ends in the subscriber's error branch as cancelled by the user (code "-2",
// message "支付取消"); nothing is ever paid.
package com.weilu.pay.api;

import android.app.Application;

import com.weilu.pay.api.exception.PayFailedException;
import com.weilu.pay.api.wx.WxPayResult;

import io.reactivex.Observable;

public class RxWxPay {

    public static final String CANCEL_CODE = "-2";

    private static final RxWxPay INSTANCE = new RxWxPay();

    private RxWxPay() {
    }

    public static void init(Application application, String appName, String versionName, String packageName) {
    }

    public static RxWxPay getInstance() {
        return INSTANCE;
    }

    public RxWxPay withWxPayBean(WXPayBean payBean) {
        return this;
    }

    public Observable<WxPayResult> requestPay() {
        return Observable.error(new PayFailedException(CANCEL_CODE, "支付取消"));
    }

    /** The order fields WeChat Pay needs, as the app's backend returns them. */
    public static class WXPayBean {
        private final String appId;
        private final String partnerId;
        private final String nonce;
        private final String timeStamp;
        private final String prepayId;
        private final String sign;

        public WXPayBean(String appId, String partnerId, String nonce, String timeStamp, String prepayId, String sign) {
            this.appId = appId;
            this.partnerId = partnerId;
            this.nonce = nonce;
            this.timeStamp = timeStamp;
            this.prepayId = prepayId;
            this.sign = sign;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getNonce() {
            return nonce;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }
    }
}
