/*
 * Downloads a file through FileDownloader and mirrors each stage in a notification and an
 * ACTION_DOWNLOAD broadcast. onStartCommand reads the URL and starts the download; the four
 * callbacks update notification id 1 and then broadcast STATUS_START, STATUS_DOWNLOADING,
 * STATUS_SUCCESS or STATUS_FAIL. The notification builder is created in onStart and reused by the
 * later updates, and the service stops itself on success or error.
 */
package com.braberel.manager.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braberel.manager.R;
import com.braberel.manager.uitls.ApkInstaller;
import com.braberel.manager.uitls.FileDownloader;

import java.io.File;

public class DownloadService extends Service {

    public static final String ACTION_DOWNLOAD = "com.wishare.butlerforlanlv.broadcast.ACTION_DOWNLOAD";

    public static final String EXTRA_STATUS = "com.wishare.butlerforlanlv.broadcast.EXTRA_STATUS";
    public static final String EXTRA_PROGRESS = "com.wishare.butlerforlanlv.broadcast.EXTRA_PROGRESS";
    public static final String EXTRA_FILEPATH = "com.wishare.butlerforlanlv.broadcast.EXTRA_FILEPATH";

    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAIL = 4;


    public static final String EXTRA_DOWNLOAD_URL = "downloadUrl";

    private NotificationCompat.Builder notificationBuilder;
    private String downloadUrl;
    private NotificationManagerCompat notificationManagerCompat;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service. With START_REDELIVER_INTENT
        // the last intent is normally redelivered instead, which runs the download again from the
        // start.
        if(null != intent){
            downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
            downloadApk();
        }
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(null != notificationManagerCompat){
            // Id 1 is the same one updateNotification posts under, so removing the task also
            // clears the download notification.
            notificationManagerCompat.cancel(1);
        }
    }

    private void downloadApk(){
        FileDownloader.get(this).download(downloadUrl, new FileDownloader.DownloadCallback() {
            @Override
            public void onStart() {
                showNotification();
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS,STATUS_START);
                // Receivers read EXTRA_STATUS to tell the stages apart. Only the progress stage
                // adds EXTRA_PROGRESS, and only success adds EXTRA_FILEPATH.
                sendBroadcast(bundle);
            }

            @Override
            public void onProgress(int progress) {
                updateProgressNotification(progress);
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS,STATUS_DOWNLOADING);
                bundle.putInt(EXTRA_PROGRESS,progress);
                sendBroadcast(bundle);
            }

            @Override
            public void onSuccess(File file) {
                updateSuccessNotification(file);
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS,STATUS_SUCCESS);
                bundle.putString(EXTRA_FILEPATH,file.getAbsolutePath());
                sendBroadcast(bundle);
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                updateErrorNotification();
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS,STATUS_FAIL);
                // The failure broadcast carries the URL so a receiver can start the download
                // again.
                bundle.putString(EXTRA_DOWNLOAD_URL,downloadUrl);
                sendBroadcast(bundle);
                stopSelf();
            }
        });
    }

    /**
     * Only this method creates notificationBuilder. The other update methods use it directly, so
     * onStart must run before any other callback.
     */
    private void showNotification(){
        if(null == notificationBuilder){
            notificationBuilder = new NotificationCompat.Builder(this,"new_version_download")
            .setContentTitle(getString(R.string.new_version_downloading_notification_title))
            .setContentText(getString(R.string.new_version_downloading_notification_start_text))
            .setSmallIcon(R.drawable.ic_launcher);
        }else{
            notificationBuilder.setContentText(getString(R.string.new_version_downloading_notification_start_text));
        }
        updateNotification();
    }

    private void updateProgressNotification(int progress){
        // setProgress takes a max of 100, so progress is read as a percent. setOngoing(true) keeps
        // the notification from being swiped away while the download runs.
        notificationBuilder
                .setProgress(100,progress,false)
                .setContentText(getString(R.string.new_version_downloading_notification_progress_text,progress))
                .setOngoing(true);
        updateNotification();
    }

    private void updateSuccessNotification(File apk){
        // setProgress(0, 0, false) removes the progress bar. Auto-cancel dismisses the finished
        // notification when it is tapped.
        notificationBuilder
                .setProgress(0,0,false)
                .setContentText(getString(R.string.new_version_downloading_notification_success_text))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this,0, ApkInstaller.installIntent(this,apk),0));
        updateNotification();
    }

    private void updateErrorNotification(){
        notificationBuilder
                .setProgress(0,0,false)
                .setContentText(getString(R.string.new_version_downloading_notification_error_text))
                .setOngoing(false)
                .setAutoCancel(true);
        updateNotification();
    }

    private void updateNotification(){
        if(null == notificationManagerCompat){
            notificationManagerCompat = NotificationManagerCompat.from(this);
        }
        notificationManagerCompat.notify(1,notificationBuilder.build());
    }

    /**
     * Wraps the bundle in an ACTION_DOWNLOAD intent. This overload takes a Bundle, so it does not
     * clash with the framework's sendBroadcast(Intent).
     */
    private void sendBroadcast(Bundle bundle){
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }
}
