// Stand-in for Sigmob's WindAds: starts the network (see com.cyvatix.stubs.StubAdNetworks).
package com.sigmob.windad;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** True once started; an empty app id starts nothing. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        return StubAdNetworks.init(StubAdNetworks.SIGMOB, options.appId);
    }
}
