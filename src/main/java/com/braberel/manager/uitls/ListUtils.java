/*
 * True for a null list as well as an empty one.
 */
package com.braberel.manager.uitls;

import java.util.List;

public class ListUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
