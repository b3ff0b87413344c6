/*
 * Stand-in for EasyPhotos 2.x (not served by any registry): the album picker, the camera, the
 * watermark and saving.
 */
package com.huantansheng.easyphotos.utils.bitmap;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {
    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
