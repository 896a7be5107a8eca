package com.cyvatix.sdk.ads.service;

/**
 * Created by SdkManager when it is built; it has no callbacks of its own yet.
 */
public class ManagerCallBackListener {
}
