package com.app.itssky.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows messages in one reused Toast, so quick repeats replace the text instead of stacking.
 */
public class SingleToast {

    /**
     * Only the application context is held, never an activity.
     */
    private static Toast sToast;
    private static Context sAppContext;

    public static void toast(Context context, String msg) {
        Context app = context.getApplicationContext();
        // A new application (e.g. a restarted process) gets a new Toast.
        if (sToast == null || sAppContext != app) {
            sAppContext = app;
            sToast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }
}
