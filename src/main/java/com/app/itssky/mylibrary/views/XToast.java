package com.app.itssky.mylibrary.views;

import android.widget.Toast;

import com.app.itssky.mylibrary.MyApplication;

/**
 * Short toasts shown through the application, so callers need no Context.
 */
public class XToast {

    public static void info(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        // The context comes from getInstance, so MyApplication must be the running application and
        // already created.
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
