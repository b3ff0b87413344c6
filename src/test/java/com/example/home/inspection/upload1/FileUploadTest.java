/*
 * Robolectric tests that drive FileUpload against the local server from TestBackend, with the test
 * class itself as the upload listener. The two callbacks set results or failed, and
 * TestBackend.until runs the main looper until one of them is set. One test checks that both
 * photos come back in the order given. The other checks that uploading while the server is down
 * ends in the error callback.
 */
package com.example.home.inspection.upload1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wi.share.xiang.yuan.entity.UploadImageDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest implements OnUploadMediaListener {
    /**
     * JUnit 4 makes a new instance for each test method, so results and failed start out unset in
     * every test.
     */
    private Backend backend;
    private Activity activity;
    private List<UploadImageDto> results;
    private boolean failed;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Photo photo(String name) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file is a real 8x8 JPEG, so the upload sends bytes that are not empty.
        return new Photo(name, file.getPath(), 0, 8, 8, file.length(), 0, "image/jpeg");
    }

    @Test
    public void uploadsTwoPhotosInOrderAndReportsBoth() throws IOException {
        FileUpload.build(Arrays.asList(photo("first.jpg"), photo("second.jpg")))
                .setUploadListener(this).uploading();
        // The wait also ends on failure, but then results is still null, and the size check fails.
        TestBackend.until(() -> results != null || failed);

        assertEquals(2, results.size());
        assertTrue(results.get(0).getName().endsWith("first.jpg"));
        assertTrue(results.get(1).getName().endsWith("second.jpg"));
        // fileKey names the file the server stored under backend.fileDir, and a nonzero length
        // shows the bytes arrived.
        assertTrue(new File(backend.fileDir, results.get(1).getFileKey()).length() > 0);
    }

    @Test
    public void anImageThatFailsThreeTimesEndsInError() throws IOException {
        Photo photo = photo("unsent.jpg");
        TestBackend.whileDown(() -> {
            FileUpload.build(Arrays.asList(photo)).setUploadListener(this).uploading();
            // The wait runs inside whileDown, so the whole upload happens before the server
            // restarts on its old port.
            TestBackend.until(() -> results != null || failed);
        });

        assertTrue(failed);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onUploadMediaError() {
        failed = true;
    }

    @Override
    public void onUploadMediaSuss(List<UploadImageDto> strings) {
        results = strings;
    }
}
