/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): the album picker, the camera, the
 * watermark and saving.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EasyPhotos {

    /** An album of the images in the Pictures folder, with a camera button when asked. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, true, showCamera, imageEngine);
    }

    /** The camera alone. */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, false, true, null);
    }

    /**
     * Draws watermark and text (white) into image, at its bottom-left (addInLeft) or bottom-right
     * corner; watermark and offsets are sized for an image srcImageWidth wide and scaled to image.
     */
    public static void addWatermarkWithText(Bitmap watermark, Bitmap image, int srcImageWidth, String text, int offsetX, int offsetY, boolean addInLeft) {
        float scale = (float) image.getWidth() / srcImageWidth;
        int width = Math.round(watermark.getWidth() * scale);
        int height = Math.round(watermark.getHeight() * scale);
        int x = addInLeft ? Math.round(offsetX * scale) : image.getWidth() - width - Math.round(offsetX * scale);
        int y = image.getHeight() - height - Math.round(offsetY * scale);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(watermark, null, new Rect(x, y, x + width, y + height), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height * 0.45f);
        canvas.drawText(text, x + height * 0.25f, y + height * 0.7f, paint);
    }

    /**
     * Writes bitmap as a JPEG named namePrefix + a unique number into dirPath off the main thread,
     * and calls back on the main thread.
     */
    public static void saveBitmapToDir(final Activity activity, final String dirPath, final String namePrefix, final Bitmap bitmap, final boolean notifyMedia, final SaveBitmapCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(dirPath);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onCreateDirFailed();
                        }
                    });
                    return;
                }
                final File file;
                try {
                    file = File.createTempFile(namePrefix, ".jpg", dir);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                } catch (final IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onIOFailed(e);
                        }
                    });
                    return;
                }
                if (notifyMedia) {
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(file);
                    }
                });
            }
        }).start();
    }
}
