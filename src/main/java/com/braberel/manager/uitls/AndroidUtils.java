/*
 * Formats the current device time with the shared FULL_DATE_TIME_FORMAT from DateFormats.
 */
package com.braberel.manager.uitls;

import com.wi.share.model.base.utils.DateFormats;

import java.util.Date;

public class AndroidUtils {

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return DateFormats.FULL_DATE_TIME_FORMAT.format(new Date());
    }
}
