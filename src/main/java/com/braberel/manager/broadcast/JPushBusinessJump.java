/*
 * Turns an opened push payload, already parsed into a JumpEvent, into navigation. The event's type
 * string picks one branch, which either builds an Intent for a detail screen from an id or URL in
 * the event, or hands a module code to ApplicationHelper.goDetail after a permission check. A
 * permission check that fails shows a toast and returns. The notice branch also sends a
 * mark-as-read request through a Retrofit service kept in a static field. When the chosen branch
 * builds an intent, a shared block at the end adds flags and starts it; otherwise nothing is
 * launched.
 */
package com.braberel.manager.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.braberel.manager.R;
import com.braberel.manager.ui.allapps.ApplicationHelper;
import com.braberel.manager.ui.blueberry.SSWebView;
import com.braberel.manager.ui.businessorder.BusinessOrderDetailActivity;
import com.braberel.manager.ui.devicewarning.DeviceWarningDetailActivity;
import com.braberel.manager.ui.itemout.news.ItemOutDetailActivity;
import com.braberel.manager.ui.livingpayment.LivingPaymentOrderDetailActivity;
import com.braberel.manager.ui.notification.NoticeDetailWebView;
import com.braberel.manager.ui.notification.api.NoticeApiService;
import com.braberel.manager.ui.notification.bean.NoticeItemBean;
import com.braberel.manager.ui.order.OrderDetailActivity;
import com.braberel.manager.ui.owners.view.management.verification.VerificationDetailActivity;
import com.braberel.manager.ui.owners.view.realname.RealnameDetailActivity;
import com.braberel.manager.ui.venue.VenueBookingDetailActivity;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.wi.share.common.lang.Strings;
import com.wi.share.xiang.yuan.entity.AllApplicationModuleListDto;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送业务 -- 跳转
 */

public class JPushBusinessJump {
    /**
     * Created lazily on the first setNoticeAsRead call and reused for every later call, since the
     * field is static.
     */
    private static NoticeApiService noticeApiService;

    /**
     * The intent stays null unless a branch finds the data it needs, so an unknown type or a blank
     * id launches nothing. Branches that call ApplicationHelper.goDetail leave the intent null and
     * do their own navigation, which skips the shared launch block at the end.
     */
    public static void parseExtras(Context context, JumpEvent jumpEvent) {
        Intent intent = null;

        String type = jumpEvent.getType();
        // Only orderType "0" and "1" are handled; any other value leaves the intent null. The two
        // targets expect the same id under different extra keys, "caseId" versus "order_id".
        if ("1".equals(type)) {//跳转到工单详情
            if (!Strings.isBlank(jumpEvent.getCaseId())) {
                String caseId = jumpEvent.getCaseId();
                String orderType = jumpEvent.getOrderType();
                if ("0".equals(orderType)) {
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("caseId", caseId);
                } else if ("1".equals(orderType)) {
                    intent = new Intent(context, BusinessOrderDetailActivity.class);
                    intent.putExtra("order_id", caseId);
                }
            }
        } else if ("4".equals(type)) {//跳转到缴费订单详情
            // A blank order id means no screen is opened for this type.
            if (!Strings.isBlank(jumpEvent.getOrderId())) {
                String itemId = jumpEvent.getOrderId();
                intent = new Intent(context, LivingPaymentOrderDetailActivity.class);
                intent.putExtra("itemId", itemId);
            }
        } else if ("6".equals(type)) {//跳转到场馆预订详情
            if (!Strings.isBlank(jumpEvent.getOrderId())) {
                String orderId = jumpEvent.getOrderId();
                intent = new Intent(context, VenueBookingDetailActivity.class);//场馆预订
                intent.putExtra("orderId", orderId);
            }
        } else if ("5".equals(type)) {//跳转到公告详情
            Log.d("OpenClickActivity", "打开 PROPERTY_NOTICE: ");
            // Defaults to an empty string, so the bean never carries a null skipData.
            String skipData = "";

            int nNoticeId = jumpEvent.getNoticeId();
            int nNoticeScope = jumpEvent.getNoticeScope();
            if (!Strings.isBlank(jumpEvent.getSkipData())) {
                skipData = jumpEvent.getSkipData();
            }

            // The value -1 is treated as absent, and both the notice id and the scope must be
            // present before the detail screen is opened.
            if (nNoticeId != -1 && nNoticeScope != -1) {
                NoticeItemBean item = new NoticeItemBean();
                item.setNoticeId(nNoticeId);
                item.setNoticeScope(nNoticeScope);
                item.setSkipData(skipData);
                if (!Strings.isBlank(jumpEvent.getSendType())) {
                    item.setSendType(jumpEvent.getSendType());
                }

                if (!Strings.isBlank(jumpEvent.getSignStatus())) {
                    // Non-numeric text falls back to 0. For example, "2" becomes 2, while "x"
                    // throws NumberFormatException, which is caught, leaving 0.
                    int nSignStatus = 0;
                    String signStatus = jumpEvent.getSignStatus();
                    try {
                        nSignStatus = Integer.parseInt(signStatus);
                    } catch (Exception e) {
                        nSignStatus = 0;
                    }
                    item.setSignStatus(nSignStatus);
                }

                intent = new Intent(context, NoticeDetailWebView.class);
                intent.putExtra("noticedetail_bean", item);

                // The read request is sent as soon as the intent is built, before the screen
                // starts, and its outcome does not affect navigation.
                setNoticeAsRead(item);
            }
        } else if ("7".equals(type)) {//跳转到社区缴费订单详情
            String orderId = null;
            if (!Strings.isBlank(jumpEvent.getOrderId())) {
                orderId = jumpEvent.getOrderId();
            }
            // After the isBlank check, orderId is either null or non-blank, so this test only
            // rejects the null case.
            if (orderId != null && orderId.length() > 0) {
                // The order id is embedded into a web URL by Constant, and that URL is shown in
                // the in-app web view.
                String url = Constant.getCommunityPaymentOrderDetailUrlForPush(orderId);
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", url);
            }
        } else if ("8".equals(type)) {//跳转到设备预警详情
            String warningId = null;
            if (!Strings.isBlank(jumpEvent.getWarningInfoId())) {
                warningId = jumpEvent.getWarningInfoId();
            }
            if (!TextUtils.isEmpty(warningId)) {
                // The activity's own factory builds the intent, so the extra key it uses is
                // decided there.
                intent = DeviceWarningDetailActivity.getStartIntent(context, warningId);
            }
        } else if ("50".equals(type)) {//注销认证消息 跳转到详情
            String assertId = null;
            if (!Strings.isBlank(jumpEvent.getAssertId())) {
                assertId = jumpEvent.getAssertId();
            }
            if (!TextUtils.isEmpty(assertId)) {
                intent = new Intent(context, VerificationDetailActivity.class);
                intent.putExtra("id", assertId);
            }
        } else if ("51".equals(type)) {//实名认证 跳转到详情
            String realnameApproveId = null;
            if (!Strings.isBlank(jumpEvent.getRealnameApproveId())) {
                realnameApproveId = jumpEvent.getRealnameApproveId();
            }
            if (!TextUtils.isEmpty(realnameApproveId)) {
                intent = new Intent(context, RealnameDetailActivity.class);
                intent.putExtra("realnameApproveId", realnameApproveId);
            }
        } else if ("52".equals(type)) {
            // With the permission missing, the method returns right after the toast, so neither
            // goDetail nor the launch block runs. The branches for 53, 57, 58, 55, 56 and 9 repeat
            // this pattern, each with its own module code.
            if (!ModelPermissionUtils.hasPermissionFor("3701003")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3701003");
            ApplicationHelper.goDetail(context, model);
        } else if ("53".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3701006")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3701006");
            ApplicationHelper.goDetail(context, model);
        } else if ("57".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3702004")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3702004");
            ApplicationHelper.goDetail(context, model);
        } else if ("58".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3702003")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3702003");
            ApplicationHelper.goDetail(context, model);
        } else if ("55".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3702002")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3702002");
            ApplicationHelper.goDetail(context, model);
        } else if ("56".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3702007")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3702007");
            ApplicationHelper.goDetail(context, model);
        } else if ("9".equals(type)) {
            if (!ModelPermissionUtils.hasPermissionFor("3702006")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("3702006");
            ApplicationHelper.goDetail(context, model);
        } else if ("59".equals(type)) {//打开推送带来的网页
            if (!ModelPermissionUtils.hasPermissionFor("3702006")) {
                CustomToast.makeToast(context, R.string.no_permission_for_now);
                return;
            }

            // The URL is passed on as received, with no blank check.
            String reprintUrl = jumpEvent.getUrl();
            intent = new Intent(context, SSWebView.class);
            intent.putExtra("h5Url", reprintUrl);
        } else if ("100".equals(type) || "101".equals(type) || "102".equals(type) || "103".equals(type) || "105".equals(type)) {
            String url = jumpEvent.getUrl();
            intent = new Intent(context, SSWebView.class);
            intent.putExtra("h5Url", url);
        } else if ("60".equals(type)) {//处理运营应用
            // This module code is opened without a permission check, unlike the branches above.
            AllApplicationModuleListDto model = new AllApplicationModuleListDto();
            model.setCode("92766");
            ApplicationHelper.goDetail(context, model);
        } else if ("61".equals(type)) {//跳转物品出门详情
            // No blank check is done here, so the detail screen opens even when the payload
            // carries no goodsOutId.
            String goodsOutId = jumpEvent.getGoodsOutId();
            Bundle bundle = new Bundle();
            bundle.putString("goodsOutId", goodsOutId);
            intent = new Intent(context, ItemOutDetailActivity.class);
            intent.putExtras(bundle);
        }

        if (intent != null) {
            // If the target activity is already in the task, the activities above it are cleared
            // so it comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 非 Activity 上下文启动需新建任务栈
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Builds the request body from the bean's id and scope, both converted to strings: a noticeId
     * of 12 is sent as "12".
     */
    private static void setNoticeAsRead(NoticeItemBean itemBean) {
        if (null == noticeApiService) {
            noticeApiService = RetrofitManager.createService(NoticeApiService.class);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("noticeId", String.valueOf(itemBean.getNoticeId()));
        param.put("noticeScope", String.valueOf(itemBean.getNoticeScope()));

        // The subscription has no callbacks, so the response is discarded and navigation never
        // waits on it.
        noticeApiService.readNotice(param).subscribe();
    }
}
