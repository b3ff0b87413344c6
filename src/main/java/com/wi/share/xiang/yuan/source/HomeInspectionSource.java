/*
 * A stateless pass-through layer between callers and the HTTP service: every method fetches the
 * service from Server.I on each call, hands it the URL and parameters unchanged, and returns the
 * resulting Observable of a BaseResponse without subscribing to it. Each method maps to one
 * service method, and the type parameter of BaseResponse fixes the payload type for that endpoint.
 */
package com.wi.share.xiang.yuan.source;

import com.wi.share.model.base.response.base.BaseResponse;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.CommunityDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.ResultDto;
import com.wi.share.xiang.yuan.entity.body.DeliverBody;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class HomeInspectionSource {

    /**
     * This overload passes the parameters as one String; the next one passes a key-value Map to
     * the service's overload of the same name.
     */
    public Observable<BaseResponse<CommunityDto>> getNodes(String url, String params) {
        return Server.I.getHttpService().getNodes(url, params);
    }

    public Observable<BaseResponse<CommunityDto>> getNodes(String url, Map<String, String> params) {
        return Server.I.getHttpService().getNodes(url, params);
    }

    public Observable<BaseResponse<List<HouseInfoDetailDto>>> checkList(String url, String params) {
        return Server.I.getHttpService().checkList(url, params);
    }

    /**
     * The api prefix appears only on this side; the service method it calls is confirmQuestion.
     */
    public Observable<BaseResponse<Object>> apiConfirmQuestion(String url, String params) {
        return Server.I.getHttpService().confirmQuestion(url, params);
    }

    public Observable<BaseResponse<DeliverDetailDto>> deliverDetail(String url, Map<String, String> params) {
        return Server.I.getHttpService().deliverDetail(url, params);
    }

    public Observable<BaseResponse<HouseInfoDto>> getHouseInfo(String url, Map<String, String> params) {
        return Server.I.getHttpService().getHouseInfo(url, params);
    }

    /**
     * The body object is passed through as given and converted by the service call.
     */
    public Observable<BaseResponse<ResultDto>> apiDeliver(String url, DeliverBody params) {
        return Server.I.getHttpService().deliver(url, params);
    }

    public Observable<BaseResponse<Object>> addCheck(String url, AddCheckBody params) {
        return Server.I.getHttpService().addCheck(url, params);
    }

    /**
     * Only the URL is passed; the service method takes no parameters for this request.
     */
    public Observable<BaseResponse<List<HouseStandardQuestionDto>>> apiHouseStandard(String url) {
        return Server.I.getHttpService().houseStandard(url);
    }

    public Observable<BaseResponse<ResultDto>> addHomeInspectionCheck(String url, HomeInspectionUploadBean params) {
        return Server.I.getHttpService().addHomeInspectionCheck(url, params);
    }
}
