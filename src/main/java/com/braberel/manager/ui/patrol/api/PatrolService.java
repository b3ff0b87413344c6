/*
 * Declares the Retrofit call that posts patrol feedback as URL-encoded form fields and is answered
 * by a SimpleResp wrapping a Boolean.
 */
package com.braberel.manager.ui.patrol.api;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PatrolService {

    @FormUrlEncoded
    @POST("api/device/patrol/feedback")
    Call<SimpleResp<Boolean>> patrolFeedback(@FieldMap Map<String, String> params);
}
