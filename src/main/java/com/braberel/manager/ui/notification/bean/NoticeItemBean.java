/*
 * Serializable notice record, so it can be passed between screens in an intent extra;
 * NoticeDetailWebView reads its id and scope to build the detail URL.
 */
package com.braberel.manager.ui.notification.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class NoticeItemBean implements Serializable {
    /**
     * noticeId and noticeScope are both ints, so they appear in the URL as plain decimal numbers.
     */
    private int noticeId;
    private int noticeScope;
    private String skipData;
    private String sendType;
    private int signStatus;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeScope() {
        return noticeScope;
    }

    public void setNoticeScope(int noticeScope) {
        this.noticeScope = noticeScope;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
