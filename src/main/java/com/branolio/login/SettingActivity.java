/*
 * Shows a settings screen that opens the privacy policy and the user agreement in
 * CommonWebViewActivity, and lets a logged-in user log out. initData reads the stored login flag
 * to decide whether the logout row is shown, then starts a GET that fills privacyUrl and
 * userAgreementUrl from the JSON reply. The two menu taps read those fields at tap time, so they
 * pass whatever the request has stored by then.
 */
package com.branolio.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.AppPrivacyBean;
import com.branolio.login.utils.AppLoginUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private RelativeLayout yszc_menu, yhxy_menu, user_close_login;
    /**
     * Both stay null until getAppPrivacyUrl succeeds; a tap before that, or after a failed
     * request, passes a null url extra.
     */
    private String privacyUrl, userAgreementUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        yszc_menu = findViewById(R.id.yszc_menu);
        yhxy_menu = findViewById(R.id.yhxy_menu);
        user_close_login = findViewById(R.id.user_close_login);
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("设置");
        // The logout row is only ever made visible here; its starting visibility comes from the
        // layout.
        if (SharedPUtils.getUserSuccess(this)) {
            user_close_login.setVisibility(View.VISIBLE);
        }

        getAppPrivacyUrl();
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        yszc_menu.setOnClickListener(this);
        yhxy_menu.setOnClickListener(this);
        user_close_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.yszc_menu) {
            Intent intent = new Intent();
            intent.setClass(this, CommonWebViewActivity.class);
            // title_name and url are the extra keys given to the web view screen; the other menu
            // item uses the same keys.
            intent.putExtra("title_name", "隐私协议");
            intent.putExtra("url", privacyUrl);
            startActivity(intent);
        } else if (id == R.id.yhxy_menu) {
            Intent intent = new Intent();
            intent.setClass(this, CommonWebViewActivity.class);
            intent.putExtra("title_name", "用户协议");
            intent.putExtra("url", userAgreementUrl);
            startActivity(intent);
        } else if (id == R.id.user_close_login) {
            // Logging out only clears the stored success flag, hides the row and closes the
            // screen; nothing is sent to a server.
            SharedPUtils.setUserSuccess(this, false);
            user_close_login.setVisibility(View.GONE);
            finish();
        }

    }

    public void getAppPrivacyUrl() {
        Map<String, String> params = new HashMap<>();
        // The URLs are looked up by this package name, sent as a query parameter.
        params.put("PackageName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.get().url("http://203.0.113.10:95/api/wifiTask/getAppPrivacyUrl")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so both URL fields keep their earlier
                        // values.
                        Log.e("mrs", "===========getAppPrivacyUrl onError==============", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.d("mrs", "===========getAppPrivacyUrl==============" + response);
                            AppPrivacyBean appPrivacyBean = null;
                            try {
                                appPrivacyBean = new Gson().fromJson(response, AppPrivacyBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Both URLs are set together from the data object; an empty body, a
                            // parse error or a missing data object leaves the previous values,
                            // which are null on first load.
                            if (appPrivacyBean != null) {
                                if (appPrivacyBean.getData() != null) {
                                    privacyUrl = appPrivacyBean.getData().getAppPrivacyUrl();
                                    userAgreementUrl = appPrivacyBean.getData().getAppUserUrl();
                                }

                            }
                        }

                    }
                });
    }
}
