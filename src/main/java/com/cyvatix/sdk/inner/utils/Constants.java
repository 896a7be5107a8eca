package com.cyvatix.sdk.inner.utils;

public class Constants {

    /**
     * Set by CheckUpdateTask once the SDK server has accepted the init request. Every ad and pay
     * entry point of SdkManager refuses while it is false.
     */
    public static boolean isInitialized = false;

    /**
     * SDK 服务器地址，请求路径拼接在其后
     */
    public static String serverUrl = "https://mini.sdk.example/";
}
