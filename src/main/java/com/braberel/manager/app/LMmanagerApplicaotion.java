package com.braberel.manager.app;

import android.app.Application;

import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.wi.share.common.ui.activity.ActivityManager;
import com.wi.share.xiang.yuan.Server;

import cn.com.uama.retrofitmanager.RetrofitManager;

public class LMmanagerApplicaotion extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.getInstance().register(this);
        LMManagerSharePref.init(this);
        RetrofitManager.init(Server.I::getHost1);
        DatabaseDefinition database = new DatabaseDefinition(this, "manager.db");
        new PatrolDeviceBean_Table(database);
    }
}
