/*
 * Uploads a list of photos through ImagesUpload and turns its per-image callbacks into the simpler
 * OnUploadMediaListener calls. A caller builds it, sets the listener, then calls uploading(). The
 * listener must be set first, because every callback is dropped while it is null. A null or empty
 * list reports success at once with an empty result list and makes no request.
 */
package com.example.home.inspection.upload1;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wi.share.common.ui.activity.ActivityManager;
import com.wi.share.common.util.Toasts;
import com.wi.share.xiang.yuan.entity.UploadImageDto;

import java.util.ArrayList;
import java.util.List;

public class FileUpload implements OnImageUploadListener {
    private List<Photo> mImages;
    /**
     * Results from ImagesUpload are appended here, and this same list is what onUploadMediaSuss
     * receives.
     */
    private List<UploadImageDto> mImageRsps = new ArrayList<>();
    private ImagesUpload mImUpload;

    private OnUploadMediaListener mListener;

    public FileUpload(List<Photo> images, String... type) {

        if (images != null) {
            // The list is copied, so later changes to the caller's list don't affect this upload;
            // when null is passed, mImages stays null.
            this.mImages = new ArrayList<>(images);
        }
        mImUpload = new ImagesUpload(type);
    }

    public static FileUpload build(List<Photo> images, String... type) {
        return new FileUpload(images, type);
    }

    public void cancelAll() {
        if (mImUpload != null)
            mImUpload.cancel();
    }

    public FileUpload setUploadListener(OnUploadMediaListener listener) {
        this.mListener = listener;
        return this;
    }

    public FileUpload uploading() {
        uploadingImages();
        return this;
    }

    /**
     * 上传照片
     */
    private void uploadingImages() {
        if (mImages == null || mImages.size() <= 0) {
            onUploadComplete();
            return;
        }

        // initImages must come first: it sets this object as listener and fetches the HTTP service
        // that upload needs.
        mImUpload.initImages(this);
        mImUpload.upload(mImages);
    }


    @Override
    public void onUploadImagePrepare() {
        if (mListener != null)
            mListener.showMessage(null);
    }

    @Override
    public void onUploadImagePosition(int position) {
        if (mListener != null) {
            // position is 1-based, so the first image shows "正在上传第1张图片...".
            String message = "正在上传第" + position + "张图片...";
            mListener.showMessage(message);
        }
    }

    @Override
    public void onUploadingImageFail(int position) {
        Toasts.ok(ActivityManager.getInstance().getCurrentActivity(), "图片" + position + "上传失败，正在重试上传");
    }

    @Override
    public void onUploadImageError() {
        onUploadError();
    }

    @Override
    public void onUploadImageSuss(List<UploadImageDto> results) {
        // A null or empty result still ends in onUploadComplete, so the listener gets success with
        // whatever was collected.
        if (results != null && results.size() > 0) {
            mImageRsps.addAll(results);
        }
        onUploadComplete();
    }

    private void onUploadError() {
        if (mListener != null)
            mListener.onUploadMediaError();
    }

    private void onUploadComplete() {
        if (mListener != null)
            mListener.onUploadMediaSuss(mImageRsps);
    }
}
