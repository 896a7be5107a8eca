// Stand-in for Sigmob's WindAdOptions: the app id and key the SDK is started with.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }
}
