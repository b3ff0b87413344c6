package com.example.home.inspection.task;

/**
 * A task of an OptimusTaskManager queue. doTask starts the work; the task calls doNextTask when
 * its work is done, which runs finishTask and then the next task.
 */
public abstract class OptimusTask {
    OptimusTaskManager manager;
    int sequence;

    public void doTask() {
    }

    public void finishTask() {
    }

    public void doNextTask() {
        manager.next(this);
    }

    public int getSequence() {
        return sequence;
    }
}
