/*
 * Shows a single web page whose title and URL come from the intent extras comTitle and comUrl.
 */
package com.soldanix.zky.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldanix.zky.R;

/**
 * 网页: 标题 comTitle, 打开 comUrl, 页内链接仍在本页打开
 */
public class WebviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_web_view);
        getTitleView().setTitleText(getIntent().getStringExtra("comTitle"));
        WebView webView = (WebView) findViewById(R.id.com_detail_webview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("comUrl"));
    }
}
