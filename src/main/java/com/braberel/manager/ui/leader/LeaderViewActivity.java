package com.braberel.manager.ui.leader;

import android.os.Bundle;
import android.webkit.WebView;

import com.braberel.manager.app.BaseActivity;

/** The report at the "url" extra, e.g. the one {@link ChooseCycleActivity} returns. */
public class LeaderViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
