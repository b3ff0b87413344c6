/*
 * Carries one patrol item tied to a device as a mutable, serializable record. Each field is read
 * and written through its own getter and setter pair, with no validation, defaults or derived
 * values. Values therefore come back exactly as they were last set.
 */
package com.braberel.manager.ui.patrol.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives the version from
 * the class's shape. Adding, removing or retyping a field makes copies serialized before that
 * change fail to deserialize.
 */
public class PatrolDeviceBean implements Serializable {
    private String patrolID;// 巡查项id
    private String deviceID;// 设备id
    private String name;// 巡查项名称
    /**
     * An int rather than a String, so an unset value reads as 0, not null. Callers cannot tell a
     * type that was never set from one explicitly set to 0.
     */
    private int patrolType;// 巡查类型
    private String deviceSerialNum;// 设备序列号
    /**
     * Kept as the raw string given; nothing here checks or parses a date format, so any text is
     * accepted.
     */
    private String patrolDate;// 巡查时间
    private String address;// 巡查地址
    /**
     * Like patrolType, this defaults to 0 until set, and the setter accepts any int without a
     * range check.
     */
    private int patrolStatus;// 巡查状态
    private String chargerName;// 负责人名称
    private String chargerMobile;// 负责人手机
    private String patrolSerialNum;// 巡查编号
    private String picUrl;// 设备图片url
    /**
     * Holds JSON text as a plain String, and nothing here parses it. Malformed text only shows up
     * in whatever code later parses it.
     */
    private String patrolPanelJSON;
    private String patrolPointJSON;
    private String sort;
    private String communityId;
    private String groupID;
    /**
     * The executor's id, name and mobile are stored separately from the charger fields, and no
     * setter copies values between them.
     */
    private String executorId;
    private String executorUserName;
    private String executorUserMobile;
    /**
     * These three charger fields are independent of chargerName and chargerMobile above. Setting
     * one pair leaves the other unchanged, so the two can disagree.
     */
    private String chargerUserId;
    private String chargerUserName;
    private String chargerUserMobile;
    /**
     * The unit and the timespan value are separate strings with no link enforced here. Changing
     * one leaves the other as it was.
     */
    private String timespanUnit;
    private String timespan;
    private String lastFinishedTime;
    /**
     * A String rather than a boolean, so its meaning depends on how callers compare its text. It
     * stays null until set.
     */
    private String allowAlbumUpload;

    public String getPatrolSerialNum() {
        return patrolSerialNum;
    }

    public void setPatrolSerialNum(String patrolSerialNum) {
        this.patrolSerialNum = patrolSerialNum;
    }

    public int getPatrolType() {
        return patrolType;
    }

    /**
     * Stores the int as given, with no range check.
     */
    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getPatrolID() {
        return patrolID;
    }

    public void setPatrolID(String patrolID) {
        this.patrolID = patrolID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceSerialNum() {
        return deviceSerialNum;
    }

    public void setDeviceSerialNum(String deviceSerialNum) {
        this.deviceSerialNum = deviceSerialNum;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPatrolStatus() {
        return patrolStatus;
    }

    public void setPatrolStatus(int patrolStatus) {
        this.patrolStatus = patrolStatus;
    }

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getChargerMobile() {
        return chargerMobile;
    }

    public void setChargerMobile(String chargerMobile) {
        this.chargerMobile = chargerMobile;
    }

    public String getPatrolPanelJSON() {
        return patrolPanelJSON;
    }

    public void setPatrolPanelJSON(String patrolPanelJSON) {
        this.patrolPanelJSON = patrolPanelJSON;
    }

    public String getPatrolPointJSON() {
        return patrolPointJSON;
    }

    public void setPatrolPointJSON(String patrolPointJSON) {
        this.patrolPointJSON = patrolPointJSON;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    public String getExecutorUserMobile() {
        return executorUserMobile;
    }

    public void setExecutorUserMobile(String executorUserMobile) {
        this.executorUserMobile = executorUserMobile;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getTimespanUnit() {
        return timespanUnit;
    }

    public void setTimespanUnit(String timespanUnit) {
        this.timespanUnit = timespanUnit;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public String getLastFinishedTime() {
        return lastFinishedTime;
    }

    public void setLastFinishedTime(String lastFinishedTime) {
        this.lastFinishedTime = lastFinishedTime;
    }

    public String getAllowAlbumUpload() {
        return allowAlbumUpload;
    }

    public void setAllowAlbumUpload(String allowAlbumUpload) {
        this.allowAlbumUpload = allowAlbumUpload;
    }
}
