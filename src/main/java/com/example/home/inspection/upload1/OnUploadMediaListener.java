/*
 * Callbacks FileUpload sends to the screen: progress text (null at preparation), one error signal,
 * or the full list of results.
 */
package com.example.home.inspection.upload1;

import com.wi.share.xiang.yuan.entity.UploadImageDto;

import java.util.List;

public interface OnUploadMediaListener {
    /**
     * 显示进度文字
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 上传失败的实现方法
     */
    void onUploadMediaError();

    /**
     * 多媒体上传完成的最后
     * @param results
     */
    void onUploadMediaSuss(List<UploadImageDto> results);
}
