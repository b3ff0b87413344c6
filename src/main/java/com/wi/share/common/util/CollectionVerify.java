package com.wi.share.common.util;

import java.util.Collection;

public class CollectionVerify {

    /**
     * True for a non-null, non-empty collection.
     */
    public static boolean isEffective(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
