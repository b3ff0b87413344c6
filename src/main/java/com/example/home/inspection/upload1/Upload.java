package com.example.home.inspection.upload1;

import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.repository.IHttpService;

import io.reactivex.Observer;

import java.util.List;

/**
 * Contract for sending local files through an IHttpService. The results are delivered to the given
 * Observer.
 */
public interface Upload {
    /**
     * 上传文件
     * @param path 文件地址
     * @param subscriber 执行接口
     * @param type 文件类型
     */
    void upload(IHttpService iHttpService, String path, Observer<UploadImageDto> subscriber, String... type);

    /**
     * 上传多文件
     * @param paths 文件列表
     * @param subscriber 执行接口
     * @param type 文件类型
     */
    void uploadFiles(IHttpService iHttpService, List<String> paths, Observer<List<UploadImageDto>> subscriber, String... type);
}
