/*
 * Sends one file as a multipart POST to a fixed upload endpoint through IHttpService and hands the
 * parsed UploadImageDto to the caller's Observer. The request is subscribed on a new thread and
 * observed on the main thread. The response passes through ApiDataErrorTrans2 with a
 * network-failure message. Only the Disposable of the most recent request is kept, so cancel stops
 * that one.
 */
package com.example.home.inspection.upload1;

import com.wi.share.model.base.response.base.trans.ApiDataErrorTrans2;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.repository.IHttpService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadCenter implements Upload {

    private Disposable mSub;
    /**
     * Built once, when the class is initialised, from the server's host1 value.
     */
    public static final String apiUpload = Server.I.getHost1() + "api/houseInspect/file/upload";

    @Override
    public void upload(IHttpService iHttpService, String path, Observer<UploadImageDto> subscriber, String... type) {
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent under the form field name "file", with its own file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), "咨询资料图片");
        iHttpService.upload(apiUpload,  body)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Each call overwrites this, so after several uploads only the latest can
                        // be cancelled.
                        mSub = disposable;
                    }
                })
                .subscribe(subscriber);


    }

    @Override
    public void uploadFiles(IHttpService iHttpService, List<String> paths, Observer<List<UploadImageDto>> subscriber, String... type) {

    }

    public void cancel() {
        if (mSub != null) {
            mSub.dispose();
        }
    }
}
