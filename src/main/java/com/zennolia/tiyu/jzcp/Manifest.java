/*
 * Holds the JPush message permission name as a string constant.
 */
package com.zennolia.tiyu.jzcp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zennolia.tiyu.permission.JPUSH_MESSAGE";
  }
}
