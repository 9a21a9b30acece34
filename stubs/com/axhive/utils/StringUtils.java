package com.axhive.utils;

/**
 * Stand-in for the unavailable com.axhive utils library: null-safe emptiness checks.
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
