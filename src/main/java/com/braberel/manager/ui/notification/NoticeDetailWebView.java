/*
 * Shows a notice's detail page in an SSWebView screen, with the URL built from the notice passed
 * in the intent.
 */
package com.braberel.manager.ui.notification;

import com.braberel.manager.ui.blueberry.SSWebView;
import com.braberel.manager.ui.notification.bean.NoticeItemBean;
import com.wi.share.xiang.yuan.Server;

/**
 * 公告详情页
 */
public class NoticeDetailWebView extends SSWebView {

    @Override
    protected String getUrl() {
        // The intent must carry a NoticeItemBean under "noticedetail_bean". For example, id 12 and
        // scope 2 give the host followed by h5/notice/detail?noticeId=12&noticeScope=2.
        NoticeItemBean item = (NoticeItemBean) getIntent().getSerializableExtra("noticedetail_bean");
        return Server.I.getHost1() + "h5/notice/detail?noticeId=" + item.getNoticeId() + "&noticeScope=" + item.getNoticeScope();
    }
}
