/*
 * Lazy single instance of the HgSdk subclass, created by the first getInstance call and returned
 * on every later call.
 */
package com.cyvatix.sdk;

import com.cyvatix.sdk.api.HgSdk;

public class CyvaTixChannelSDK extends HgSdk {

    private static CyvaTixChannelSDK instance;

    private CyvaTixChannelSDK() {
    }

    public static CyvaTixChannelSDK getInstance() {
        if (instance == null) {
            instance = new CyvaTixChannelSDK();
        }
        return instance;
    }
}
