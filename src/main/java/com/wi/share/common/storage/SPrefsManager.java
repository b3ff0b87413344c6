/*
 * Wraps the context's default SharedPreferences so strings can be read with a fallback and
 * written.
 */
package com.wi.share.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences.
 */
public class SPrefsManager {
    private final SharedPreferences prefs;

    private SPrefsManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Each call makes a new wrapper around the preferences object the platform gives for that
     * context.
     */
    public static SPrefsManager getDefaultPrefs(Context context) {
        return new SPrefsManager(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value right
        // away.
        prefs.edit().putString(key, value).apply();
    }
}
