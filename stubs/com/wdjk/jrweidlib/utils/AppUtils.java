/*
 * Stand-in for the jrweidlib app utilities' app information.
 */
package com.wdjk.jrweidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The installed versionName, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
