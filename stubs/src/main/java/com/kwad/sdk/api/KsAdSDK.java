// Stand-in for Kuaishou's (快手联盟) KsAdSDK: starts the network (see com.cyvatix.stubs.StubAdNetworks).
package com.kwad.sdk.api;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

public final class KsAdSDK {

    private KsAdSDK() {
    }

    /** True once started; an empty app id starts nothing. */
    public static boolean init(Context context, SdkConfig config) {
        return StubAdNetworks.init(StubAdNetworks.KS, config.appId);
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
