/*
 * Holds one device patrol's feedback, filled through its setters, and turns part of it into the
 * form fields posted as patrol feedback. addPatrolFedbackParams sends deviceID, patrolID,
 * patrolType, remark, the readings as a JSON array and the time as completeTime, with null text
 * sent as "". The name, serialNum, patrolDate and path fields are stored but are not put into
 * those form fields.
 */
package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.uitls.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device patrol's feedback: the readings, remark and photos (path, a JSON list of local files).
 */
public class PatrolFedbackBean {
    private String deviceID;
    private int patrolType;
    private String patrolID;
    private String time;
    private String remark;
    private List<PatrolPanelBean> panelContent;
    private String path;
    private String name;
    private String serialNum;
    private String patrolDate;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public void setPatrolID(String patrolID) {
        this.patrolID = patrolID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPanelContent(List<PatrolPanelBean> panelContent) {
        this.panelContent = panelContent;
    }

    public String getPath() {
        return path;
    }

    public void setPath(ArrayList<String> path) {
        // Stores the list as JSON text, so getPath returns a JSON array string rather than a list;
        // Gson turns a null list into the text "null".
        this.path = new Gson().toJson(path);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    /** The form fields of the patrol feedback; the time of the feedback is its completeTime. */
    public Map<String, String> addPatrolFedbackParams() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceID", StringUtils.newString(deviceID));
        params.put("patrolID", StringUtils.newString(patrolID));
        params.put("patrolType", String.valueOf(patrolType));
        params.put("remark", StringUtils.newString(remark));
        // A null reading list is sent as "", while an empty one is sent as "[]".
        params.put("panelContent", panelContent == null ? "" : new Gson().toJson(panelContent));
        params.put("completeTime", StringUtils.newString(time));
        return params;
    }
}
