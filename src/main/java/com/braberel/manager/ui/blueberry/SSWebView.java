/*
 * Shows the web page named by an intent extra in a full-screen WebView with JavaScript enabled;
 * subclasses choose the extra through getUrl.
 */
package com.braberel.manager.ui.blueberry;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braberel.manager.app.BaseActivity;

/**
 * 打开 h5Url 的网页
 */
public class SSWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("h5Url");
    }
}
