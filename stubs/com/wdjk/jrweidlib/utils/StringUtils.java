/*
 * Stand-in for the jrweidlib app utilities' text helpers.
 */
package com.wdjk.jrweidlib.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
