/*
 * Shows a single web page inside the app. initViews finds the back button, title and WebView, and
 * initData and initListener use those views, so both must run after initViews. The intent's
 * "title_name" and "url" extras fill the title and the page. The back button only calls finish().
 * The activity keeps no other state.
 */
package com.jalbedor.login.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.branolio.login.base.BaseActivity;
import com.jalbedor.login.R;

/**
 * Shows the page of the "url" extra (an agreement or policy) under the title of the
 * "title_name" extra.
 */
public class CommonWebViewSDKActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView title_tv;
    private WebView webview_main;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        title_tv = findViewById(R.id.title_tv);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which setText shows as empty text.
        title_tv.setText(getIntent().getStringExtra("title_name"));
        // With a plain WebViewClient set, links tapped in the page load inside this WebView
        // instead of being handed to another app.
        webview_main.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the WebView blank instead of calling loadUrl.
        if (!TextUtils.isEmpty(url)) {
            webview_main.loadUrl(url);
        }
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
