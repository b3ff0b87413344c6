/*
 * Builds the page URL for a community payment order opened from a push, by appending the order id
 * to Server's host.
 */
package com.braberel.manager.uitls;

import com.wi.share.xiang.yuan.Server;

public class Constant {

    /** 社区缴费订单详情页（推送打开） */
    public static String getCommunityPaymentOrderDetailUrlForPush(String orderId) {
        return Server.I.getHost1() + "h5/communityPayment/orderDetail?orderId=" + orderId;
    }
}
