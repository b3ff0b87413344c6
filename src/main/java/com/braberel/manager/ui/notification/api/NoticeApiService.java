/*
 * Retrofit declaration for marking a notice as read, sent as form fields and returned as an RxJava
 * Observable.
 */
package com.braberel.manager.ui.notification.api;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoticeApiService {

    /** 标记公告已读：noticeId、noticeScope */
    @FormUrlEncoded
    @POST("api/notice/read")
    Observable<SimpleResp<Object>> readNotice(@FieldMap Map<String, Object> param);
}
