/*
 * Has the shape Gson fills from a ParameterBean's care JSON in getCareInfoBean: contract company
 * and period, cycle, planned time, maintenance type, the latest maintenance's time and id, and a
 * list of MaintLog entries. Every value, times included, stays a string as written in the JSON.
 * Fields absent from the JSON stay null.
 */
package com.wi.share.xiang.yuan.entity;

import java.util.List;

/**
 * A device's maintenance contract, its next and latest maintenance, and its maintenance log.
 */
public class ParameterCareInfoBean {
    private String latestMaintTime;
    private String latestMaintID;
    private String company;
    private String startTime;
    private String endTime;
    private String cycleTime;
    private String planeTime;
    private String maintType;
    private List<MaintLog> maintLogList;

    public String getLatestMaintTime() {
        return latestMaintTime;
    }

    public String getLatestMaintID() {
        return latestMaintID;
    }

    public String getCompany() {
        return company;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public String getPlaneTime() {
        return planeTime;
    }

    public String getMaintType() {
        return maintType;
    }

    public List<MaintLog> getMaintLogList() {
        return maintLogList;
    }

    /**
     * One past maintenance: its finish time, remarks, executor name and a list of path strings.
     * Gson builds one for each element of maintLogList, and the class is static, so it needs no
     * outer instance.
     */
    public static class MaintLog {
        private String finishTime;
        private String remarks;
        private String executorName;
        private List<String> urlPaths;

        public String getFinishTime() {
            return finishTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getExecutorName() {
            return executorName;
        }

        public List<String> getUrlPaths() {
            return urlPaths;
        }
    }
}
