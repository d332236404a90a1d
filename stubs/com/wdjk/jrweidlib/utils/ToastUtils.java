/*
 * Stand-in for the jrweidlib app utilities' toasts.
 */
package com.wdjk.jrweidlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int messageId) {
        showShort(context, context.getString(messageId));
    }
}
