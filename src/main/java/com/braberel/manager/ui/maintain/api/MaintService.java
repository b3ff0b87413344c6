/*
 * Retrofit declarations for the maintenance module: feedback submission, the task list, the
 * executor list and task assignment, each returning a Call for the caller to enqueue or execute.
 */
package com.braberel.manager.ui.maintain.api;

import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.ui.maintain.bean.MaintBean;

import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MaintService {

    @FormUrlEncoded
    @POST("api/device/maint/feedback")
    Call<SimpleResp<Boolean>> maintFeedBack(@FieldMap Map<String, String> params);

    /** The tasks of the status; all of them when it is null or empty. */
    @GET("api/device/maint/list")
    Call<SimpleResp<List<MaintBean>>> getMaintList(@Query("maintStatus") String maintStatus);

    @GET("api/device/maint/executors")
    Call<SimpleResp<List<UserInfoBean>>> getExecutors();

    /** maintIDs: the tasks' ids joined with commas. */
    @FormUrlEncoded
    @POST("api/device/maint/assign")
    Call<SimpleResp<Boolean>> assignMaint(@Field("maintIDs") String maintIDs, @Field("executorID") String executorID);
}
