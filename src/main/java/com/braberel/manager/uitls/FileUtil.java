package com.braberel.manager.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import uama.com.image.compress.ImageCompressFactory;

public class FileUtil {

    /** A compressed copy of the image, in the cache folder. */
    public static String compress(Context context, String path) {
        return ImageCompressFactory.getNewFile(context, path).getAbsolutePath();
    }

    /** The rotation the image's EXIF orientation asks for, 0 when it has none. */
    public static int getBitmapDegree(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws mask into the bottom-left (left) or bottom-right corner of src, offset by offX/offY;
     * mask and offsets are sized for an image srcWidth wide and scaled to src.
     */
    public static void addWatermark(Bitmap mask, Bitmap src, int srcWidth, int offX, int offY, boolean left) {
        float scale = (float) src.getWidth() / srcWidth;
        int width = Math.round(mask.getWidth() * scale);
        int height = Math.round(mask.getHeight() * scale);
        int x = left ? Math.round(offX * scale) : src.getWidth() - width - Math.round(offX * scale);
        int y = src.getHeight() - height - Math.round(offY * scale);
        new Canvas(src).drawBitmap(mask, null, new Rect(x, y, x + width, y + height), null);
    }
}
