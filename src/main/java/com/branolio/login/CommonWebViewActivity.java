/*
 * Shows one web page in a WebView, with a back icon that closes the screen. When the starting
 * intent carries a non-empty "url" extra, that address is loaded directly. Otherwise the page
 * address is fetched from the server as the app's user agreement, and it is loaded once the
 * asynchronous response arrives. initViews must run before initData, because initData uses
 * webview_main.
 */
package com.branolio.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.AppPrivacyBean;
import com.branolio.login.common.Conts;
import com.branolio.login.utils.AppLoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommonWebViewActivity extends BaseActivity {
    private ImageView iv_back;
    private WebView webview_main;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String urlstring = bundle.getString("url");

        if (TextUtils.isEmpty(urlstring)) {
            // opened by the "/three/service" route, which carries no url: the user agreement
            loadUserAgreement();
        } else {
            webview_main.loadUrl(urlstring);
        }
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);
    }

    /**
     * Loads the app's user agreement page, whose address the server gives (as for SettingActivity).
     */
    private void loadUserAgreement() {
        // Sends a GET request with this app's package name as PackageName. The response JSON is
        // parsed into AppPrivacyBean, and its user-agreement address is loaded. A network error is
        // ignored, so the WebView stays blank.
        OkHttpUtils.get().url(Conts.GETAPPPRIVACYURI)
                .addParams("PackageName", AppLoginUtils.getPackageName(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response arrives after the request has been sent, so the activity
                        // may already be closing. In that case nothing is loaded into it.
                        if (TextUtils.isEmpty(response) || isFinishing()) {
                            return;
                        }
                        AppPrivacyBean bean = null;
                        // Malformed JSON is logged and leaves bean null, so the chained null
                        // checks below skip loading instead of throwing.
                        try {
                            bean = new Gson().fromJson(response, AppPrivacyBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAppUserUrl())) {
                            webview_main.loadUrl(bean.getData().getAppUserUrl());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Closes the screen outright; it does not step back through the WebView's page history.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
