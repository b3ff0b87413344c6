package com.braberel.manager.ui.maintain.api;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MaintService {

    @FormUrlEncoded
    @POST("api/device/maint/feedback")
    Call<SimpleResp<Boolean>> maintFeedBack(@FieldMap Map<String, String> params);
}
