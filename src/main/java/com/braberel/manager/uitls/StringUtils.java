package com.braberel.manager.uitls;

public class StringUtils {

    /** The text, or "" for null. */
    public static String newString(String text) {
        return text == null ? "" : text;
    }
}
