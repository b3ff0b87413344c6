package com.wi.share.common.thread;

import android.os.Handler;
import android.os.Looper;

public class Handlers {
    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
