/*
 * Carries the extra fields of an opened push notification, exposed through getters only.
 * LMmanagerApplicaotion receives it on ModelEventBus and hands it to JPushBusinessJump.parseExtras
 * to choose a screen.
 */
package com.braberel.manager.broadcast;

/**
 * 推送通知的附加字段（JSON），决定打开哪个页面
 */
public class JumpEvent {
    private String type;
    private String caseId;
    private String orderType;
    private String orderId;
    /**
     * noticeId and noticeScope start at -1, so an event whose source left them unset reads -1
     * instead of the int default 0; the String fields read null when unset.
     */
    private int noticeId = -1;
    private int noticeScope = -1;
    private String skipData;
    private String sendType;
    private String signStatus;
    private String warningInfoId;
    private String assertId;
    private String realnameApproveId;
    private String url;
    private String goodsOutId;

    public String getType() {
        return type;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public int getNoticeScope() {
        return noticeScope;
    }

    public String getSkipData() {
        return skipData;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getWarningInfoId() {
        return warningInfoId;
    }

    public String getAssertId() {
        return assertId;
    }

    public String getRealnameApproveId() {
        return realnameApproveId;
    }

    public String getUrl() {
        return url;
    }

    public String getGoodsOutId() {
        return goodsOutId;
    }
}
