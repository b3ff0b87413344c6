/*
 * Tracks the most recently created or resumed activity through the platform's lifecycle callbacks,
 * held by one shared instance. Nothing is tracked until register is called with the application;
 * getCurrentActivity returns null before any activity is created and after the tracked one is
 * destroyed.
 */
package com.wi.share.common.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the activity in front from the activity lifecycle, once registered on the application.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * Set on create and on resume, so returning to an older activity makes it current again.
     */
    private Activity currentActivity;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying an activity that is not the tracked one, e.g. one further back, leaves the
        // reference as it is.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
