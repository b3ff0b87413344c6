/*
 * Prepares a file path for each photo, then uploads those files one at a time, in order, through
 * UploadCenter, reporting to an OnImageUploadListener. Paths are collected on the main thread
 * through an RxJava Observable, whose onComplete starts uploadImage. uploadImage moves itself
 * forward from each request's callback rather than looping. A success stores the result, resets
 * the failure count and moves to the next index, while a failure retries the same index.
 * initImages must run before upload, and an instance keeps its lists and counters between calls.
 */
package com.example.home.inspection.upload1;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.logger.Logger;
import com.wi.share.common.ui.activity.ActivityManager;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.repository.IHttpService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class ImagesUpload {
    private String[] type;
    private OnImageUploadListener mListener;
    /**
     * Paths waiting for upload, in photo order; mCurrentLoad indexes into it.
     */
    private List<String> mImages = new ArrayList<>();
    private List<UploadImageDto> mImageGuids = new ArrayList<>();
    private UploadCenter mUploadCenter = new UploadCenter();
    private IHttpService iHttpService;

    /**
     * Zero-based index of the image being uploaded; callbacks report it plus one.
     */
    private int mCurrentLoad = 0;
    /**
     * Failures in a row for the current image; a success resets it to zero.
     */
    private int mErrorCount = 0;


    public ImagesUpload() {
    }

    public ImagesUpload(String... type) {
        this.type = type;
    }

    /**
     * 初始化照片文件
     *
     * @param listener    监听事件
     */
    public void initImages(OnImageUploadListener listener) {
        this.mListener = listener;
        iHttpService = Server.I.getHttpService();
    }


    /**
     * 上传附件
     *
     * @param list         待上传的附件列表
     */
    public void upload(List<Photo> list) {
        // A null or empty list returns with no callback at all, so the listener never hears of
        // completion.
        if (list == null || list.size() == 0) {
            return;
        }
        compressImage(list);
    }

    /**
     * 压缩进行上传
     */
    private void compressImage(List<Photo> list) {
        if (mListener != null) {
            mListener.onUploadImagePrepare();
        }

        // Each path is resolved here, on the calling thread, before the Observable is built; the
        // io scheduler only emits the finished strings.
        List<String> compressedPaths = new ArrayList<>();
        for (Photo photo : list) {
            compressedPaths.add(ImageCompressFactory
                    .getNewFile(ActivityManager.getInstance().getCurrentActivity(), photo.path)
                    .getAbsolutePath());
        }

        // Delivery is moved to the main thread, so mImages grows and the first upload starts
        // there.
        Observable.fromIterable(compressedPaths)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Logger.e("### " + s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Logger.e("### " + s);
                        // Null paths are skipped, so mImages can hold fewer entries than the photo
                        // list.
                        if (s != null) {
                            mImages.add(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("### onSubscribe" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        Logger.e("### onComplete");
                        uploadImage();
                    }
                });

    }

    /**
     * 上传图片的实现方法
     */
    private void uploadImage() {

        // Stops after three failures in a row. The first and second failures raise mErrorCount to
        // 1 and 2 and retry. The third raises it to 3 and ends here with onUploadImageError
        // instead of a result.
        if (mErrorCount > 2) {
            if (mListener != null) {
                mListener.onUploadImageError();
            }
            return;
        }
        //上传完成，返回图片地址的集合
        if (mCurrentLoad >= mImages.size()) {
            uploadComplete(mImageGuids);
            return;
        }
        if (mListener != null)
            mListener.onUploadImagePosition(mCurrentLoad + 1);

        mUploadCenter.upload(iHttpService, mImages.get(mCurrentLoad), new Observer<UploadImageDto>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadImageDto imageUploadInfo) {
                Logger.e("上传图片onNext");
                // Record the result, clear the failure count, then start the next image from
                // inside this callback.
                mImageGuids.add(imageUploadInfo);
                mErrorCount = 0;
                mCurrentLoad++;
                uploadImage();
            }

            @Override
            public void onError(Throwable e) {
                // mCurrentLoad stays unchanged, so the next uploadImage call retries the same
                // image unless the failure limit is reached.
                mErrorCount++;
                onLoadingError(mCurrentLoad + 1);
                uploadImage();
                Logger.e("上传图片onError：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.e("上传图片onCompleted");
            }
        },type);
    }

    private void uploadComplete(List<UploadImageDto> results) {
        if (this.mListener != null) {
            this.mListener.onUploadImageSuss(results);
        }
    }

    private void onLoadingError(int position) {
        if (this.mListener != null) {
            this.mListener.onUploadingImageFail(position);
        }
    }

    public void cancel() {
        if (mUploadCenter != null)
            mUploadCenter.cancel();
    }

}
