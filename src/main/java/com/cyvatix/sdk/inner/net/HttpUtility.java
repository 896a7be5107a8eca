/*
 * Holds HTTP result codes and a mutable map from integer codes to exception classes. The
 * constructor passes null, so the starting empty map is kept.
 */
package com.cyvatix.sdk.inner.net;

import java.util.TreeMap;

public class HttpUtility {

    /**
     * 回调成功
     */
    public static final int CALLRESULT_OK = 200;

    /**
     * 用户错误
     */
    public static final int CALLRESULT_USER_ERROR = 444;

    /**
     * 服务器错误
     */
    public static final int CALLRESULT_SERVER_ERROR = 555;

    /**
     * 超时
     */
    public static final int CALLRESULT_TIMEOUT = 408;


    private TreeMap<Integer, Class<? extends Exception>> exceptionMap = new TreeMap<>();

    public HttpUtility() {
        setExceptionMap(null);
    }

    /**
     * 替换异常映射，传入 null 时保持不变
     */
    public void setExceptionMap(
            TreeMap<Integer, Class<? extends Exception>> map) {
        // The old map is emptied before being replaced, so anything else holding it sees it empty.
        // The new map is kept by reference.
        if (map != null) {
            exceptionMap.clear();
            exceptionMap = map;
        }
    }

   
}
