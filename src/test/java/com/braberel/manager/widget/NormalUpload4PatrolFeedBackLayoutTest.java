/*
 * Robolectric tests of the photo slot widget on the maintenance feedback screen, checking where a
 * chosen photo ends up and that it is watermarked. takePhoto is shared with other tests. It grants
 * the camera and storage permissions and writes a blue 360x240 JPEG into the app's external
 * pictures folder. It taps the first slot and answers the started activity with a result carrying
 * both the album extra and the picker extra. It then waits until the widget lists a path. In
 * camera mode the output moves to DCIM/Camera and the source file is removed. In picker mode the
 * source stays where it was.
 */
package com.braberel.manager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.braberel.manager.R;
import com.braberel.manager.ui.maintain.MaintFedbackActivity;
import com.braberel.manager.ui.maintain.MaintFedbackTest;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class NormalUpload4PatrolFeedBackLayoutTest {

    /** Takes a blue photo with the widget's camera, or picks it in its picker (the first slot); returns its file. */
    public static File takePhoto(Activity activity, NormalUpload4PatrolFeedBackLayout layout) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_1.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 90 keeps the blue close enough to pure for the pixel checks below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        layout.findViewById(R.id.img1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have started an activity for result, and this consumes that start so the
        // result can be sent back against the same intent.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(photo.getName(), photo.getPath(), 0, 360, 240, photo.length(), 0, "image/jpeg"));
        // The reply holds both result extras, so the same helper works whichever of the two paths
        // the widget's mode chose.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos)
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Watermarking finishes asynchronously, so the helper polls through TestBackend.until
        // rather than reading the paths right away.
        TestBackend.until(() -> !layout.getImagePaths().isEmpty());
        return photo;
    }

    @Test
    public void aCameraPhotoBecomesAWatermarkedFileInTheFirstSlot() throws IOException {
        MaintFedbackActivity activity = MaintFedbackTest.open();
        NormalUpload4PatrolFeedBackLayout layout = activity.findViewById(R.id.image_upload_layout);
        File photo = takePhoto(activity, layout);

        assertEquals(1, layout.getImagePaths().size());
        File saved = new File(layout.getImagePaths().get(0));
        // The saved copy lands in DCIM/Camera under the external storage root, not beside the
        // source photo.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), saved.getParentFile());
        assertTrue(saved.getName().startsWith("SY_"));
        // In camera mode the original file is deleted once the watermarked copy exists.
        assertFalse(photo.exists());
        Bitmap watermarked = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(360, watermarked.getWidth());
        // The half-black box in the bottom-right corner darkens the blue photo, and the white time
        // is drawn on it; the rest of the photo stays as it was.
        assertTrue(Color.blue(watermarked.getPixel(20, 20)) > 240);
        // Pixel (345, 226) lies inside the bottom-right box, whose half-black fill pulls blue
        // below 160.
        assertTrue(Color.blue(watermarked.getPixel(345, 226)) < 160);
        // Counts pixels with red above 200 in the 90x22 region x 265..354, y 210..231. The blue
        // photo has almost no red there, so any hit comes from the white time text.
        int white = 0;
        for (int x = 265; x < 355; x++) {
            for (int y = 210; y < 232; y++) {
                white += Color.red(watermarked.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        assertTrue(white > 0);
    }

    @Test
    public void aGalleryPhotoIsWatermarkedAndStaysInTheGallery() throws IOException {
        MaintFedbackActivity activity = MaintFedbackTest.open();
        NormalUpload4PatrolFeedBackLayout layout = activity.findViewById(R.id.image_upload_layout);
        // Turning single-camera mode off sends the reply through the picker path, which keeps the
        // source file.
        layout.setSingleCamera(false);
        File photo = takePhoto(activity, layout);

        assertTrue(photo.exists());
        assertTrue(new File(layout.getImagePaths().get(0)).getName().startsWith("SY_"));
    }
}
