/*
 * Stand-in for the jrweidlib app utilities' loading dialog: one progress dialog at a time.
 */
package com.wdjk.jrweidlib.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss(context);
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void show(Context context, int messageId) {
        show(context);
        dialog.setMessage(context.getString(messageId));
    }

    public static void dismiss(Context context) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
