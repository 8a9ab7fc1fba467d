// Stand-in for the RxPay fork (com.weilu.pay, not served): WeChat sign-in is not available here,
// so every login ends in the subscriber's error branch as cancelled by the user (code "-2",
// message "登录取消"); no user code is ever handed out.
package com.weilu.pay.api;

import android.app.Application;

import com.weilu.pay.api.exception.PayFailedException;
import com.weilu.pay.api.wx.WxLoginResult;

import io.reactivex.Observable;

public class RxWxLogin {

    public static final String CANCEL_CODE = "-2";

    private static final RxWxLogin INSTANCE = new RxWxLogin();

    private RxWxLogin() {
    }

    public static void init(Application application, String appName, String versionName, String packageName) {
    }

    public static RxWxLogin getInstance() {
        return INSTANCE;
    }

    public RxWxLogin withWxPayBean(WXPayBean payBean) {
        return this;
    }

    public Observable<WxLoginResult> requestPay() {
        return Observable.error(new PayFailedException(CANCEL_CODE, "登录取消"));
    }

    public void onDestroy() {
    }

    /** The WeChat app id the sign-in request is made for. */
    public static class WXPayBean {
        private final String appId;

        public WXPayBean(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
