/*
 * Null-tolerant emptiness checks for any Collection: a null collection counts as empty, so
 * isNotEmpty(null) is false.
 */
package com.soldanix.sdk.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
