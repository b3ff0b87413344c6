/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): the settings of one album or camera
 * run.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final Intent intent;
    private final ImageEngine imageEngine;

    AlbumBuilder(Activity activity, boolean album, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
        intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.ALBUM, album)
                .putExtra(EasyPhotosActivity.CAMERA, showCamera)
                .putExtra(EasyPhotosActivity.COUNT, 1);
    }

    public AlbumBuilder setCount(int count) {
        intent.putExtra(EasyPhotosActivity.COUNT, count);
        return this;
    }

    /** The FileProvider the camera writes its picture through. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        intent.putExtra(EasyPhotosActivity.AUTHORITY, authority);
        return this;
    }

    /** The puzzle screen is not part of this stand-in. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** The clean menu is not part of this stand-in. */
    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /** Opens the album; the picked photos go to the callback. */
    public void start(SelectCallback callback) {
        EasyPhotosActivity.callback = callback;
        EasyPhotosActivity.imageEngine = imageEngine;
        activity.startActivity(intent);
    }

    /** Opens the camera; the picture comes back to onActivityResult under EasyPhotos' result key. */
    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
