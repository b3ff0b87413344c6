package com.braberel.manager.uitls;

public class DateUtils {

    /** The date part of a "yyyy-MM-dd HH:mm:ss" value; other text as it is. */
    public static String formatDateTimeValue(String dateTime) {
        return dateTime != null && dateTime.length() > 10 ? dateTime.substring(0, 10) : StringUtils.newString(dateTime);
    }
}
