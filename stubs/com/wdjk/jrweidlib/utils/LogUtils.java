/*
 * Stand-in for the jrweidlib app utilities (outside code that can't be had here): error log lines.
 */
package com.wdjk.jrweidlib.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String message) {
        Log.e("jrweidlib", message);
    }
}
