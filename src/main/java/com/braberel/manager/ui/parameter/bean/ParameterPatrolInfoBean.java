package com.braberel.manager.ui.parameter.bean;

import android.text.TextUtils;

import com.wi.share.xiang.yuan.entity.ParameterCareInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's patrol plan, its last meter readings and its patrol log.
 */
public class ParameterPatrolInfoBean {
    private String patrolCycle;
    private String patrolDate;
    private List<String> patrolContent;
    private List<Panel> panelContent;
    private List<PatrolLog> patrolLogList;

    public String getPatrolCycle() {
        return patrolCycle;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    /** The check items, one after another. */
    public String getPatrolContentToStr() {
        return patrolContent == null ? "" : TextUtils.join("；", patrolContent);
    }

    /** The readings as "name：value unit", one after another. */
    public String getPanelContentToStr() {
        List<String> readings = new ArrayList<>();
        if (panelContent != null) {
            for (Panel panel : panelContent) {
                readings.add(panel.panelName + "：" + panel.panelData + panel.panelUnit);
            }
        }
        return TextUtils.join("；", readings);
    }

    public List<PatrolLog> getPatrolLogList() {
        return patrolLogList;
    }

    public static class Panel {
        private String panelName;
        private String panelData;
        private String panelUnit;
    }

    /** A patrol's log entry: the same fields as a maintenance log entry. */
    public static class PatrolLog extends ParameterCareInfoBean.MaintLog {
    }
}
