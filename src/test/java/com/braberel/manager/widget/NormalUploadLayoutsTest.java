/*
 * Robolectric tests that run one slot-filling scenario against NormalUploadLayout and
 * NormalUploadNewLayout. picksIntoSlots takes each layout's watermark and camera setters, its path
 * getter and its result handler as functional parameters. It switches the modes between taps and
 * checks which activity each tap starts. It hands results straight to the layout's own handler
 * rather than through the Activity, then checks the listed paths. A shared plain Activity hosts
 * each layout, and setUp grants the camera and storage permissions before either layout is built.
 */
package com.braberel.manager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.braberel.manager.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import backend.TestBackend;
import me.iwf.photopicker.PhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class NormalUploadLayoutsTest {
    private Activity activity;

    /**
     * Mirrors the layouts' onActvityResult signature, spelling included, so either layout's method
     * reference fits it.
     */
    interface Result {
        void onActvityResult(int requestCode, int resultCode, Intent data);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Writes a 360x240 JPEG of an untouched bitmap under the given name and returns the file, so
     * each slot gets a distinct source path.
     */
    private File photo(String name) throws IOException {
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * A camera photo with a watermark in the first slot, a picked one as it is in the second, then two
     * picked ones with a watermark each.
     */
    private void picksIntoSlots(View layout, Consumer<Boolean> watermark, Consumer<Boolean> camera,
                                Supplier<List<String>> paths, Result result, int requestSelect) throws IOException {
        // The layout must be attached to the Activity before its slot clicks can start activities.
        activity.setContentView(layout);
        watermark.accept(true);
        camera.accept(true);
        layout.findViewById(R.id.img1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With camera mode on, the first slot opens EasyPhotosActivity. The started intent is
        // consumed here so later reads see only newer starts.
        assertEquals(EasyPhotosActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        File shot = photo("IMG_1.jpg");
        ArrayList<Photo> shots = new ArrayList<>(Collections.singletonList(new Photo(shot.getName(), shot.getPath(), 0, 360, 240, shot.length(), 0, "image/jpeg")));
        // The camera reply carries only the album extra, keyed keyOfEasyPhotosResult.
        result.onActvityResult(requestSelect, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", shots));
        // Watermarking runs off the click, so the test waits for the first path before checking
        // where the file went.
        TestBackend.until(() -> paths.get().size() == 1);
        File saved = new File(paths.get().get(0));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), saved.getParentFile());
        assertTrue(saved.getName().startsWith("SY_"));

        watermark.accept(false);
        // With both modes off, the second slot opens PhotoPickerActivity instead.
        camera.accept(false);
        layout.findViewById(R.id.img2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        String picked = photo("IMG_2.jpg").getPath();
        result.onActvityResult(requestSelect, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(picked))));
        // Without a watermark the picked path is stored unchanged and at once, so no wait is
        // needed before reading index 1.
        assertEquals(picked, paths.get().get(1));

        // Only the watermark is turned back on here, so the third slot still uses the picker path.
        watermark.accept(true);
        layout.findViewById(R.id.img3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This drains the third slot's start so that, at the cancel step, the next started
        // activity is the one opened by tapping a filled slot.
        shadowOf(activity).getNextStartedActivityForResult();
        File third = photo("IMG_3.jpg");
        File fourth = photo("IMG_4.jpg");
        // Two paths in one reply fill two slots, index 2 and index 3.
        result.onActvityResult(requestSelect, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(third.getPath(), fourth.getPath()))));
        TestBackend.until(() -> paths.get().size() == 4);
        assertTrue(new File(paths.get().get(2)).getName().startsWith("SY_"));
        assertTrue(new File(paths.get().get(3)).getName().startsWith("SY_"));
        // Two watermarked outputs made from one reply get distinct file names.
        assertNotEquals(paths.get().get(2), paths.get().get(3));
        // In picker mode the sources stay on disk even when watermarked.
        assertTrue(third.exists() && fourth.exists());

        // Backing out of the editor keeps the photos.
        layout.findViewById(R.id.img1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel is sent with the request code of the activity the filled slot actually
        // started, and a null data intent.
        result.onActvityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(4, paths.get().size());
    }

    @Test
    public void normalUploadLayoutFillsItsSlots() throws IOException {
        NormalUploadLayout layout = new NormalUploadLayout(activity, null);
        // The method references adapt this layout's API to the scenario's functional parameters;
        // NormalUploadNewLayout below is wired the same way.
        picksIntoSlots(layout, layout::setAddWatermark, layout::setSingleCamera, layout::getImagePaths, layout::onActvityResult, NormalUploadLayout.REQUEST_SELECT);
    }

    @Test
    public void normalUploadNewLayoutFillsItsSlots() throws IOException {
        NormalUploadNewLayout layout = new NormalUploadNewLayout(activity, null);
        picksIntoSlots(layout, layout::setAddWatermark, layout::setSingleCamera, layout::getImagePaths, layout::onActvityResult, NormalUploadNewLayout.REQUEST_SELECT);
    }
}
