package com.syritec.recordtrancharacter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.utils.AppSPUtils;
import com.syritec.recordtrancharacter.utils.Contants;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a WeChat Pay order. The result is reported and
 * shown, and on success the VIP tab is told to ask the server for the order's state when it
 * shows again (the server decides the membership). The screen then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * True once WeChat has reported a paid order in this process.
     */
    public static boolean paySuccess;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    paySuccess = true;
                    // VipFragment.onResume queries the order and reloads the user from the server
                    AppSPUtils.setBuyState(this, true);
                    ApiUtils.report(Contants.report_event_button_pay_success);
                    ToastUtil.showToast(this, "支付成功,正在充值中...");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ApiUtils.report(Contants.report_event_button_pay_quit);
                    ToastUtil.showToast(this, "取消支付");
                    break;
                default:
                    ApiUtils.report(Contants.report_event_button_pay_fail);
                    ToastUtil.showToast(this, "支付失败");
                    break;
            }
        }
        finish();
    }
}
