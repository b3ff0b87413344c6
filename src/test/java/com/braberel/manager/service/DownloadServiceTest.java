/*
 * Runs DownloadService against files served by the shared Backend and checks what it broadcasts,
 * the bytes it saves and the install notification it posts. download() starts the service with a
 * URL and then polls the recorded broadcasts until the last ACTION_DOWNLOAD one has a status above
 * STATUS_DOWNLOADING; the tests index into that ordered list.
 */
package com.braberel.manager.service;

import static com.braberel.manager.service.DownloadService.EXTRA_FILEPATH;
import static com.braberel.manager.service.DownloadService.EXTRA_PROGRESS;
import static com.braberel.manager.service.DownloadService.EXTRA_STATUS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.wi.share.xiang.yuan.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the service on this url; answers what it broadcast, up to success or failure. */
    private List<Intent> download(String url) {
        // One onStartCommand with the "downloadUrl" extra starts one download.
        Robolectric.buildService(DownloadService.class, new Intent().putExtra("downloadUrl", url)).create().startCommand(0, 1);
        List<Intent> sent = new ArrayList<>();
        TestBackend.until(() -> {
            // getBroadcastIntents returns everything sent so far, including other actions, so the
            // list is rebuilt on each poll.
            sent.clear();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (DownloadService.ACTION_DOWNLOAD.equals(intent.getAction())) {
                    sent.add(intent);
                }
            }
            // A missing status reads as 0. Polling stops once the last status is beyond
            // DOWNLOADING, which here is success or failure.
            return !sent.isEmpty() && sent.get(sent.size() - 1).getIntExtra(EXTRA_STATUS, 0) > DownloadService.STATUS_DOWNLOADING;
        });
        return sent;
    }

    @Test
    public void downloadsTheUpdateAndOffersToInstallIt() throws Exception {
        // The served file lives in backend.fileDir and is compared byte for byte with the saved
        // one below.
        List<Intent> sent = download(Server.I.getFileHost() + "manager-2.0.apk");

        assertEquals(DownloadService.STATUS_START, sent.get(0).getIntExtra(EXTRA_STATUS, 0));
        assertEquals(DownloadService.STATUS_DOWNLOADING, sent.get(1).getIntExtra(EXTRA_STATUS, 0));
        // The broadcast just before success reports progress 100.
        assertEquals(100, sent.get(sent.size() - 2).getIntExtra(EXTRA_PROGRESS, 0));
        Intent success = sent.get(sent.size() - 1);
        assertEquals(DownloadService.STATUS_SUCCESS, success.getIntExtra(EXTRA_STATUS, 0));
        assertArrayEquals(Files.readAllBytes(new File(backend.fileDir, "manager-2.0.apk").toPath()),
                Files.readAllBytes(new File(success.getStringExtra(EXTRA_FILEPATH)).toPath()));

        // The download notification is looked up by id 1 on the channel checked next; its content
        // intent opens the saved package with the APK MIME type.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("new_version_download", notification.getChannelId());
        Intent install = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailingUrlIsBroadcastWithTheUrl() {
        String url = Server.I.getFileHost() + "missing.apk";
        // For a missing file, the broadcast right after START is the failure, with no progress
        // broadcasts between them.
        Intent failure = download(url).get(1);

        assertEquals(DownloadService.STATUS_FAIL, failure.getIntExtra(EXTRA_STATUS, 0));
        assertEquals(url, failure.getStringExtra(DownloadService.EXTRA_DOWNLOAD_URL));
    }
}
