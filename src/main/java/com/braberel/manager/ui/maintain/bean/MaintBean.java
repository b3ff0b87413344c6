/*
 * Plain data holder for one maintenance task, returned by the task list call and stored locally
 * through MaintBean_Table. That table reads and writes every field through these getters and
 * setters and creates instances with the implicit no-argument constructor.
 */
package com.braberel.manager.ui.maintain.bean;

import java.io.Serializable;

/**
 * A device maintenance task; maintStatus 1 = to do, 4 = done, 6 = saved to commit later.
 */
public class MaintBean implements Serializable {
    /**
     * Primary key of the local table; update and delete statements find the row by this value, and
     * a null id matches no row in their WHERE clause.
     */
    private String maintID;
    private String deviceID;
    private String name;
    private String serialNum;
    private String maintType;
    private String maintContentChecked;
    private String maintContentAdded;
    private String startTime;
    private String maintDate;
    /**
     * Kept as a string, not a boolean; the table stores it as TEXT.
     */
    private String allowAlbumUpload;
    /**
     * Stored as INTEGER; a missing or NULL column loads as 0, which matches none of the documented
     * status codes.
     */
    private int maintStatus;

    public String getMaintID() {
        return maintID;
    }

    public void setMaintID(String maintID) {
        this.maintID = maintID;
    }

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

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getMaintType() {
        return maintType;
    }

    public void setMaintType(String maintType) {
        this.maintType = maintType;
    }

    public String getMaintContentChecked() {
        return maintContentChecked;
    }

    public void setMaintContentChecked(String maintContentChecked) {
        this.maintContentChecked = maintContentChecked;
    }

    public String getMaintContentAdded() {
        return maintContentAdded;
    }

    public void setMaintContentAdded(String maintContentAdded) {
        this.maintContentAdded = maintContentAdded;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMaintDate() {
        return maintDate;
    }

    public void setMaintDate(String maintDate) {
        this.maintDate = maintDate;
    }

    public String getAllowAlbumUpload() {
        return allowAlbumUpload;
    }

    public void setAllowAlbumUpload(String allowAlbumUpload) {
        this.allowAlbumUpload = allowAlbumUpload;
    }

    public int getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintStatus = maintStatus;
    }
}
