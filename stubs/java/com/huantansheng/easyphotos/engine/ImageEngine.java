/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): how the album loads its pictures.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}
