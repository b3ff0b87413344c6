/*
 * A Serializable record of one device: its id and name, patrol info, care info kept as a raw JSON
 * string, and two carer contact fields. ParameterBean_Table fills and stores it through these
 * getters and setters. getCareInfoBean turns the stored care JSON into a ParameterCareInfoBean on
 * demand.
 */
package com.wi.share.xiang.yuan.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A device's record in the offline device database: its patrol and care info as JSON and its carer.
 */
public class ParameterBean implements Serializable {
    private String deviceID;
    private String name;
    private String patrolInfo;
    private String careInfo;
    private String careNameTel;
    private String carerMobile;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatrolInfo() {
        return patrolInfo;
    }

    public void setPatrolInfo(String patrolInfo) {
        this.patrolInfo = patrolInfo;
    }

    public String getCareInfo() {
        return careInfo;
    }

    public void setCareInfo(String careInfo) {
        this.careInfo = careInfo;
    }

    /**
     * Parses careInfo with a new Gson on each call, so the result is not cached and edits to it do
     * not change careInfo. Gson returns null when careInfo is null and throws JsonSyntaxException
     * when the JSON is malformed.
     */
    public ParameterCareInfoBean getCareInfoBean() {
        return new Gson().fromJson(careInfo, ParameterCareInfoBean.class);
    }

    public String getCareNameTel() {
        return careNameTel;
    }

    public void setCareNameTel(String careNameTel) {
        this.careNameTel = careNameTel;
    }

    public String getCarerMobile() {
        return carerMobile;
    }

    public void setCarerMobile(String carerMobile) {
        this.carerMobile = carerMobile;
    }
}
