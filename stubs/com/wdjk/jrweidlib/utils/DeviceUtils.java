/*
 * Stand-in for the jrweidlib app utilities' device id: made once and kept for the install.
 */
package com.wdjk.jrweidlib.utils;

import android.content.Context;

import java.util.UUID;

public class DeviceUtils {

    public static String getUniqueId(Context context) {
        String id = SPUtils.getString(context, "unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            SPUtils.putString(context, "unique_id", id);
        }
        return id;
    }
}
