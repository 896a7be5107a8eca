/*
 * Static helpers that write messages to Android's log under one fixed tag at debug, info or error
 * level.
 */
package com.cyvatix.sdk.log;

import android.util.Log;

public class Logger {

  private static final String LOG_TAG = "AdSDK";

  /**
   * 调试
   */
  public static void debug(String msg){
    Log.d(LOG_TAG, msg);
  }

  /**
   * 信息
   */
  public static void info(String msg){
    Log.i(LOG_TAG, msg);
  }

  /**
   * 错误
   */
  public static void error(String msg){
    Log.e(LOG_TAG, msg);
  }
}
