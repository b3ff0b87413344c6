/*
 * Reads the signed-in user's token, unread count and permission codes from the private
 * "lm_manager" preferences. init must run before any getter, as LMmanagerApplicaotion.onCreate
 * does; missing keys give an empty token, 0 and an empty set.
 */
package com.braberel.manager.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * The signed-in user's data: token, unread count and permission codes.
 */
public class LMManagerSharePref {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("lm_manager", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static int getReadCount() {
        return prefs.getInt("readCount", 0);
    }

    public static Set<String> getPermissionCodes() {
        return prefs.getStringSet("permissionCodes", Collections.<String>emptySet());
    }
}
