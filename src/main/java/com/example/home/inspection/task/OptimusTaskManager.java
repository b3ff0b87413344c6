/*
 * Queues tasks and starts each one only after the previous task calls doNextTask; adding to an
 * idle manager starts the task at once, inside addTask.
 */
package com.example.home.inspection.task;

import java.util.LinkedList;

/**
 * Runs its tasks one after another in the order they were added.
 */
public class OptimusTaskManager {
    private final LinkedList<OptimusTask> tasks = new LinkedList<>();
    private boolean running;
    private int sequence;

    public void addTask(OptimusTask task) {
        task.manager = this;
        // Sequences start at 1 and grow by one with every task added to this manager.
        task.sequence = ++sequence;
        tasks.add(task);
        if (!running) {
            runNext();
        }
    }

    void next(OptimusTask task) {
        task.finishTask();
        runNext();
    }

    private void runNext() {
        OptimusTask task = tasks.poll();
        // An empty queue marks the manager idle, so the next addTask starts its task directly.
        running = task != null;
        if (running) {
            task.doTask();
        }
    }
}
