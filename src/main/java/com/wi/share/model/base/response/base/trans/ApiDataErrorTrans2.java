package com.wi.share.model.base.response.base.trans;

import com.wi.share.model.base.response.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Unwraps the server's answer: a successful status emits its data, any other status fails with the
 * server's msg, and a failure to reach the server fails with the message given here.
 */
public class ApiDataErrorTrans2<T> implements ObservableTransformer<BaseResponse<T>, T> {
    private final String networkErrorMessage;

    public ApiDataErrorTrans2(String networkErrorMessage) {
        this.networkErrorMessage = networkErrorMessage;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream
                .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseResponse<T>>>() {
                    @Override
                    public ObservableSource<BaseResponse<T>> apply(Throwable e) {
                        return Observable.error(new Exception(networkErrorMessage, e));
                    }
                })
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        return response.isSuccess()
                                ? Observable.just(response.getData())
                                : Observable.<T>error(new Exception(response.getMsg()));
                    }
                });
    }
}
