/*
 * JPush message receiver subclass that overrides nothing.
 */
package com.zennolia.tiyu.jzcp;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyReceiver extends JPushMessageReceiver {
}
