/*
 * Null-tolerant emptiness checks for collections and strings, plus time formatting.
 */
package com.braberel.manager.ui.allapps.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The time given in seconds since 1970, in the pattern. */
    public static String formatUTC(long seconds, String pattern) {
        // Seconds become milliseconds, e.g. 60 gives Date(60000). The zone is the device default;
        // Locale.CHINA only sets month and day names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
