/*
 * Retrofit declarations that fetch a device's patrol info and care info by device id, and one
 * maintenance task's detail by task id.
 */
package com.braberel.manager.ui.parameter.api;

import com.braberel.manager.ui.maintain.MaintDetailActivity;
import com.braberel.manager.ui.parameter.bean.ParameterPatrolInfoBean;
import com.wi.share.xiang.yuan.entity.ParameterCareInfoBean;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParameterService {

    @GET("api/device/patrolInfo")
    Call<SimpleResp<ParameterPatrolInfoBean>> getDevicePatrol(@Query("deviceID") String deviceID);

    @GET("api/device/careInfo")
    Call<SimpleResp<ParameterCareInfoBean>> getDeviceCareInfo(@Query("deviceID") String deviceID);

    /**
     * The response is parsed into MaintDetailActivity's nested MaintDetail type, so changing that
     * class changes how this response is read.
     */
    @GET("api/device/maintDetail")
    Call<SimpleResp<MaintDetailActivity.MaintDetail>> getMaintDetail(@Query("maintID") String maintID);
}
