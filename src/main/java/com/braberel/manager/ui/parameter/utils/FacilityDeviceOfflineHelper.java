package com.braberel.manager.ui.parameter.utils;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.wi.share.xiang.yuan.entity.ParameterBean;

/**
 * The offline device database: the file "device.db" that DownloadDbService saves.
 */
public class FacilityDeviceOfflineHelper {
    private final Context context;

    private FacilityDeviceOfflineHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FacilityDeviceOfflineHelper getInstance(Context context) {
        return new FacilityDeviceOfflineHelper(context);
    }

    public boolean isDbExists() {
        return context.getDatabasePath("device.db").exists();
    }

    /** Closes the database, so the next query reads the file downloaded last. */
    public void reopenDatabase() {
        FlowManager.getDatabaseForTable(ParameterBean.class).reopen();
    }
}
