/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): the album picker and the camera.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** An album of the images in the Pictures folder, with a camera button when asked. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, true, showCamera, imageEngine);
    }

    /** The camera alone. */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, false, true, null);
    }
}
