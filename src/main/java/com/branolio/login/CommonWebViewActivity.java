package com.branolio.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.branolio.login.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {
    private ImageView iv_back;
    private WebView webview_main;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        webview_main = (WebView) findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String urlstring = bundle.getString("url");

        webview_main.loadUrl(urlstring);
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
