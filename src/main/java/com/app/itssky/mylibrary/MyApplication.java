package com.app.itssky.mylibrary;

import android.app.Application;

/**
 * Application base of the library; keeps itself so that XToast can show toasts without a Context.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }
}
