/*
 * Sets up process-wide services once when the app starts. The preferences are opened first, and
 * Retrofit and the image uploader get their hosts as Callables that read Server.I. It also builds
 * the database definitions and the feedback store dbUtils, and creates the download notification
 * channel. It listens on ModelEventBus, so an opened push notification posted as a JumpEvent is
 * routed by JPushBusinessJump.
 */
package com.braberel.manager.app;

import android.app.Application;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braberel.manager.R;
import com.braberel.manager.broadcast.JPushBusinessJump;
import com.braberel.manager.broadcast.JumpEvent;
import com.braberel.manager.dbuitls.DbUtils;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.wi.share.common.ui.activity.ActivityManager;
import com.wi.share.model.base.event.ModelEventBus;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.ParameterBean_Table;

import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.Callable;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.retrofitmanager.RetrofitManager;

public class LMmanagerApplicaotion extends Application {
    /** Feedback kept on the phone to be committed later. */
    public static DbUtils dbUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.getInstance().register(this);
        LMManagerSharePref.init(this);
        // The host is handed over as a Callable, so the value comes from Server.I at the time the
        // library calls it, not at start.
        RetrofitManager.init(new Callable<String>() {
            @Override
            public String call() {
                return Server.I.getHost1();
            }
        });
        ModelEventBus.register(this);
        // Android 8 and later need a channel before posting notifications; on older versions this
        // call does nothing. Low importance shows download progress without sound.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "new_version_download", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.new_version_downloading_notification_title)).build());

        DatabaseDefinition database = new DatabaseDefinition(this, "manager.db");
        new PatrolDeviceBean_Table(database);
        new MaintBean_Table(database);
        dbUtils = new DbUtils(this, "manager_save.db");
        LMImageUploader.init(new Callable<String>() {
            @Override
            public String call() {
                return Server.I.getHost1() + "api/upload/image";
            }
        });
        new ParameterBean_Table(new DatabaseDefinition(this, "device.db"));
    }

    @Override
    public void onTerminate() {
        // Removes the registration that onCreate made on ModelEventBus.
        ModelEventBus.unregister(this);
        super.onTerminate();
    }

    /** 推送通知被打开（JPushReceiver） */
    @Subscribe
    public void onJumpEvent(JumpEvent jumpEvent) {
        JPushBusinessJump.parseExtras(this, jumpEvent);
    }
}
