/*
 * A Retrofit interface with one method per server call. The calls upload a file, load the
 * community tree, house info, check records, delivery detail and the standard question tree, and
 * post checks, confirmations and deliveries. Each method returns an RxJava Observable of the
 * parsed BaseResponse, and no request is sent until that Observable is subscribed.
 */
package com.wi.share.xiang.yuan.repository;

import com.wi.share.model.base.response.base.BaseResponse;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.CommunityDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.ResultDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.entity.body.DeliverBody;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The house-inspection endpoints; each call takes its full URL.
 */
public interface IHttpService {

    @Multipart
    @POST
    Observable<BaseResponse<UploadImageDto>> upload(@Url String url, @Part MultipartBody.Part file);

    @GET
    Observable<BaseResponse<CommunityDto>> getNodes(@Url String url, @Query("id") String id);

    /**
     * Overload of getNodes: each map entry becomes a query parameter, so any set of keys can be
     * sent where the other form sends only id.
     */
    @GET
    Observable<BaseResponse<CommunityDto>> getNodes(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<BaseResponse<List<HouseInfoDetailDto>>> checkList(@Url String url, @Query("houseId") String houseId);

    /**
     * Posts the id as a query parameter with no request body.
     */
    @POST
    Observable<BaseResponse<Object>> confirmQuestion(@Url String url, @Query("id") String id);

    @GET
    Observable<BaseResponse<DeliverDetailDto>> deliverDetail(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<BaseResponse<HouseInfoDto>> getHouseInfo(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Observable<BaseResponse<ResultDto>> deliver(@Url String url, @Body DeliverBody body);

    @POST
    Observable<BaseResponse<Object>> addCheck(@Url String url, @Body AddCheckBody body);

    @GET
    Observable<BaseResponse<List<HouseStandardQuestionDto>>> houseStandard(@Url String url);

    @POST
    Observable<BaseResponse<ResultDto>> addHomeInspectionCheck(@Url String url, @Body HomeInspectionUploadBean body);
}
