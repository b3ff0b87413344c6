/*
 * Stand-in for PhotoPicker (a fork; not served by any registry): picker and pager screens.
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** How many photos may be picked. */
    public void setPhotoCount(int count) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, count);
    }

    public void setDeleteOriginPic(boolean deleteOriginPic) {
        putExtra(PhotoPickerActivity.EXTRA_DELETE_ORIGIN_PIC, deleteOriginPic);
    }
}
