package com.braberel.manager.ui.leader;

import com.braberel.manager.ui.blueberry.SSWebView;

/** The report at the "url" extra, e.g. the one {@link ChooseCycleActivity} returns. */
public class LeaderViewActivity extends SSWebView {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
