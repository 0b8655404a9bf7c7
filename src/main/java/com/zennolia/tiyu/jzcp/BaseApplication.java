/*
 * Sets up the app's shared services at startup: after the parent's own setup, it initializes
 * LitePal with this context and then starts JPush with debug mode off.
 */
package com.zennolia.tiyu.jzcp;

import cn.jpush.android.api.JPushInterface;

import com.app.itssky.mylibrary.MyApplication;

import org.litepal.LitePal;

public class BaseApplication extends MyApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        LitePal.initialize(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }
}
