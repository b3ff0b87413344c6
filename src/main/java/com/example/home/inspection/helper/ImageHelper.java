package com.example.home.inspection.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.braberel.manager.uitls.FileUtil;

import java.io.FileNotFoundException;

public class ImageHelper {

    /** The image behind the uri, or null when it cannot be read. */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The bitmap turned by the given degrees (clockwise). */
    public static Bitmap changeDegree(Bitmap bitmap, int degrees) {
        return FileUtil.rotateBitmapByDegree(bitmap, degrees);
    }
}
