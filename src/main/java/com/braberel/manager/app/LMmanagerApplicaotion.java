package com.braberel.manager.app;

import android.app.Application;

import com.wi.share.common.ui.activity.ActivityManager;

public class LMmanagerApplicaotion extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.getInstance().register(this);
    }
}
