/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): the album screen lists the images in
 * the Pictures folder, a tap picks or drops one (up to the count) and 完成 hands the picked ones to
 * the callback; the camera takes a picture through MediaStore.ACTION_IMAGE_CAPTURE into a
 * FileProvider file and returns it.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String ALBUM = "album", CAMERA = "camera", COUNT = "count", AUTHORITY = "authority";
    public static final String RESULT = "keyOfEasyPhotosResult";
    private static final int TAKE_PICTURE = 11;
    public static SelectCallback callback;
    public static ImageEngine imageEngine;

    private final ArrayList<Photo> picked = new ArrayList<>();
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra(ALBUM, false)) {
            takePicture();
            return;
        }
        final int count = getIntent().getIntExtra(COUNT, 1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar);
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            bar.addView(button("拍照", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            }));
        }
        final Button done = button("完成 0/" + count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!picked.isEmpty()) {
                    answer(picked);
                }
            }
        });
        bar.addView(done);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        // Only files lying directly in the public Pictures folder are listed. The EasyPhotos album
        // instead gathers the device's images from MediaStore.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            final Photo photo = photo(file);
            if (photo.type == null || !photo.type.startsWith("image/")) {
                continue;
            }
            ImageView image = new ImageView(this);
            image.setContentDescription(file.getName());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(8, 8, 8, 8);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!picked.remove(photo) && picked.size() < count) {
                        picked.add(photo);
                    }
                    v.setBackgroundColor(picked.contains(photo) ? 0xFF4285F4 : 0);
                    done.setText("完成 " + picked.size() + "/" + count);
                }
            });
            grid.addView(image, size, size);
            imageEngine.loadPhoto(this, file.getPath(), image);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        root.addView(scroll);
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void takePicture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        pictureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getIntent().getStringExtra(AUTHORITY), pictureFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean album = getIntent().getBooleanExtra(ALBUM, false);
        if (resultCode == RESULT_OK && pictureFile.length() > 0) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(photo(pictureFile));
            if (album) {
                answer(photos);
                return;
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT, photos));
        }
        if (!album) {
            finish();
        }
    }

    private void answer(ArrayList<Photo> photos) {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        finish();
        // isOriginal is always false here. In EasyPhotos it carries whether the user ticked the
        // original-image option.
        callback.onResult(photos, paths, false);
    }

    private static Photo photo(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // Duration is fixed at 0 and the type is guessed from the file name. EasyPhotos reads both
        // from MediaStore.
        return new Photo(file.getName(), file.getPath(), file.lastModified(), bounds.outWidth, bounds.outHeight,
                file.length(), 0, URLConnection.guessContentTypeFromName(file.getName()));
    }
}
