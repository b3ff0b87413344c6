package com.braberel.manager.ui.patrol.events;

/**
 * Sent on RxBus when a patrol task was committed (status 2) or saved for later (status 5).
 */
public class DevicePatrolTaskStatusChangedEvent {
    public final String patrolSerialNum;
    public final String patrolID;
    public final int status;
    public final String finishTime;

    public DevicePatrolTaskStatusChangedEvent(String patrolSerialNum, String patrolID, int status, String finishTime) {
        this.patrolSerialNum = patrolSerialNum;
        this.patrolID = patrolID;
        this.status = status;
        this.finishTime = finishTime;
    }
}
