/*
 * Holds a maintenance feedback saved on the device. The outer class keeps the feedback as one JSON
 * string. The nested MaintFedBackJsonBean carries the fields, turns the photo list into JSON and
 * builds a form map in the shape MaintService.maintFeedBack takes.
 */
package com.braberel.manager.ui.maintain.bean;

import com.braberel.manager.uitls.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A maintenance feedback kept on the phone to be committed later: MaintFedBackJsonBean as JSON.
 */
public class MaintFedBackBean {
    /**
     * Serialized text of a MaintFedBackJsonBean; this class does no conversion itself, so the
     * caller builds the JSON.
     */
    private String maintFedBackJson;

    public void setMaintFedBackJson(String maintFedBackJson) {
        this.maintFedBackJson = maintFedBackJson;
    }

    /** The feedback on one maintenance task; path is a JSON list of local photo files. */
    public static class MaintFedBackJsonBean {
        /**
         * JSON array text rather than a list: setPath takes a list, but getPath returns the
         * string, so readers must parse it back.
         */
        private String path;
        private String maintID;
        private String maintContentAdded;
        private String maintContentChecked;
        private String maintType;
        private String remark;
        private String startTime;
        private String deviceID;
        private String planDate;
        private String name;
        private String serialnum;
        private String time;

        public String getPath() {
            return path;
        }

        /**
         * Gson turns a list such as ["a.jpg", "b.jpg"] into the text ["a.jpg","b.jpg"]; a null
         * list becomes the text null.
         */
        public void setPath(ArrayList<String> path) {
            this.path = new Gson().toJson(path);
        }

        public void setMaintID(String maintID) {
            this.maintID = maintID;
        }

        public void setMaintContentAdded(String maintContentAdded) {
            this.maintContentAdded = maintContentAdded;
        }

        public void setMaintContentChecked(String maintContentChecked) {
            this.maintContentChecked = maintContentChecked;
        }

        public void setMaintType(String maintType) {
            this.maintType = maintType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerialnum(String serialnum) {
            this.serialnum = serialnum;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /** The form fields of the maintenance feedback. */
        public Map<String, String> addMaintFedBackParams() {
            // A new map is built on each call with eight of the fields. path, name, serialnum and
            // time are not put in, so photos and those values do not travel in this map. Each
            // value passes through StringUtils.newString before it is stored.
            Map<String, String> params = new HashMap<>();
            params.put("maintID", StringUtils.newString(maintID));
            params.put("deviceID", StringUtils.newString(deviceID));
            params.put("maintType", StringUtils.newString(maintType));
            params.put("maintContentChecked", StringUtils.newString(maintContentChecked));
            params.put("maintContentAdded", StringUtils.newString(maintContentAdded));
            params.put("remark", StringUtils.newString(remark));
            params.put("startTime", StringUtils.newString(startTime));
            params.put("planDate", StringUtils.newString(planDate));
            return params;
        }
    }
}
