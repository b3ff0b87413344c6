/*
 * Wraps the house inspection web API: each method turns its arguments into a request, calls the
 * matching HomeInspectionSource method with Server.I.getHost1() plus a relative path constant, and
 * returns an Observable. Every call is composed first with ApiDataErrorTrans2, which carries a
 * network failure message, and then with RxSchedulers.applyObservableAsync, so callers only need
 * to subscribe. Two methods, checkList and apiHouseStandard, add a flatMap that edits the returned
 * list in place before emitting it again. The only state is the HomeInspectionSource created with
 * each manager.
 */
package com.wi.share.xiang.yuan.manager;

import com.wi.share.common.util.CollectionVerify;
import com.wi.share.model.base.response.base.trans.ApiDataErrorTrans2;
import com.wi.share.model.base.response.base.trans.RxSchedulers;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.CommunityDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.HouseStandardItemDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.ResultDto;
import com.wi.share.xiang.yuan.entity.body.DeliverBody;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;
import com.wi.share.xiang.yuan.source.HomeInspectionSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeInspectionManager {

    private HomeInspectionSource source = new HomeInspectionSource();


    /**
     * These are relative paths only; the host is prepended at call time, so a change to
     * Server.I.getHost1() applies to the next request. apiHomeInspection and apiAddCheck hold the
     * same path, so addCheck and addHomeInspectionCheck reach one endpoint with different body
     * types.
     */
    public static final String apiNodes = "api/houseInspect/space/getNodes";
    public static final String apiCheckList = "api/houseInspect/batchHouse/checkList";
    public static final String apiConfirmQuestion = "api/houseInspect/batchHouse/confirmQuestion";
    public static final String apiDeliverDetail = "api/houseInspect/batchHouse/deliverDetail";
    public static final String apiHouseInfo = "api/houseInspect/space/getHouseInfo";
    public static final String apiDeliver = "api/houseInspect/batchHouse/deliver";
    public static final String apiHouseStandard = "api/houseInspect/houseStandard/select";
    public static final String apiAddCheck = "api/houseInspect/batchHouse/addCheck";
    public static final String apiUpload = "api/houseInspect/file/upload";
    public static final String apiCheckQuestions = "api/houseInspect/batchHouse/checkQuestions";
    public static final String apiHomeInspection = "api/houseInspect/batchHouse/addCheck";



    //获取小区楼盘
    public Observable<CommunityDto> getNodes(String params) {
        // Uses the same endpoint as the Map overload below; only the parameter type passed to the
        // source differs.
        return source.getNodes(Server.I.getHost1() + apiNodes, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
    public Observable<List<HouseInfoDetailDto>> checkList(String params) {
        return source.checkList(Server.I.getHost1() + apiCheckList, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync())
                .flatMap(new Function<List<HouseInfoDetailDto>, ObservableSource<? extends List<HouseInfoDetailDto>>>() {
                    @Override
                    public ObservableSource<? extends List<HouseInfoDetailDto>> apply(List<HouseInfoDetailDto> houseInfoDetailDtos) throws Exception {
                        for (int i = 0; i < houseInfoDetailDtos.size(); i++) {
                            houseInfoDetailDtos.get(i).setUpload(true);
                        }
                        return Observable.just(houseInfoDetailDtos);
                    }
                });
    }
    public Observable<Object> apiConfirmQuestion(String params) {
        return source.apiConfirmQuestion(Server.I.getHost1() + apiConfirmQuestion, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
    public Observable<CommunityDto> getNodes(Map<String, String> params) {
        return source.getNodes(Server.I.getHost1() + apiNodes, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
    //房屋交付明细
    public Observable<DeliverDetailDto> deliverDetail(String houseId) {
        // The server gets the id under the key houseId here, whereas getHouseInfo sends it under
        // the key id; for houseId 42, this request carries {houseId=42}.
        Map<String, String> param = new HashMap<>();
        param.put("houseId",houseId);
        return source.deliverDetail(Server.I.getHost1() + apiDeliverDetail, param)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
    //房屋信息查看
    public Observable<HouseInfoDto> getHouseInfo(String houseId) {
        Map<String, String> param = new HashMap<>();
        // The key is id, not houseId: getHouseInfo("42") sends {id=42}.
        param.put("id",houseId);
        return source.getHouseInfo(Server.I.getHost1() + apiHouseInfo, param)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
    //房屋交付
    public Observable<ResultDto> apiDeliver(DeliverBody params) {
        return source.apiDeliver(Server.I.getHost1() + apiDeliver, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    //房屋验收
    public Observable<Object> addCheck(AddCheckBody params) {
        return source.addCheck(Server.I.getHost1() + apiAddCheck, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }

    //房屋验收标准
    public Observable<List<HouseStandardQuestionDto>> apiHouseStandard() {
        return source.apiHouseStandard(Server.I.getHost1() + apiHouseStandard)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync())
                .flatMap(new Function<List<HouseStandardQuestionDto>, ObservableSource<? extends List<HouseStandardQuestionDto>>>() {
                    @Override
                    public ObservableSource<? extends List<HouseStandardQuestionDto>> apply(List<HouseStandardQuestionDto> result) throws Exception {
                        for (int i = 0; i < result.size(); i++) {
                            HouseStandardQuestionDto dto = result.get(i);
                            if (!CollectionVerify.isEffective(dto.getChildren())){
                                //没有children时，用自身信息手动添加一个children
                                HouseStandardItemDto qitem = new HouseStandardItemDto();
                                qitem.setChecked(true);
                                qitem.setId(dto.getId());
                                qitem.setName(dto.getName());
                                qitem.setPid(dto.getPid());
                                qitem.setState(dto.getState());
                                // An empty list rather than null, so iterating over the synthetic
                                // child's questions yields zero items instead of meeting a null.
                                qitem.setQuestionList(new ArrayList<>());
                                List<HouseStandardItemDto> itemDtos = new ArrayList<>();
                                itemDtos.add(qitem);
                                dto.setChildren(itemDtos);
                            }
                        }
                        return Observable.just(result);
                    }
                });
    }

    //上传房屋验收数据
    public Observable<ResultDto> addHomeInspectionCheck(HomeInspectionUploadBean params) {
        // Sends the whole HomeInspectionUploadBean as the request body; the path string is the
        // same one that addCheck posts its AddCheckBody to.
        return source.addHomeInspectionCheck(Server.I.getHost1() + apiHomeInspection, params)
                .compose(new ApiDataErrorTrans2<>("网络连接失败"))
                .compose(RxSchedulers.applyObservableAsync());
    }
}
