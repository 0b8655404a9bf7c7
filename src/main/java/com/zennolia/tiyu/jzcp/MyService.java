/*
 * JPush common service subclass that overrides nothing.
 */
package com.zennolia.tiyu.jzcp;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
