/*
 * Callbacks ImagesUpload sends while uploading: preparation, the 1-based position before each
 * attempt, a failed attempt, a final error after repeated failures, or the result list.
 */
package com.example.home.inspection.upload1;

import com.wi.share.xiang.yuan.entity.UploadImageDto;

import java.util.List;

public interface OnImageUploadListener {
    /**
     * 上传图片准备执行
     */
    void onUploadImagePrepare();

    /**
     * 上传图片的位置
     * @param position
     */
    void onUploadImagePosition(int position);

    /**
     * 上传图片报错的位置
     * @param position
     */
    void onUploadingImageFail(int position);

    /**
     * 上传图片的错误
     */
    void onUploadImageError();

    /**
     * 上传图片完成实现方法
     * @param results
     */
    void onUploadImageSuss(List<UploadImageDto> results);
}
