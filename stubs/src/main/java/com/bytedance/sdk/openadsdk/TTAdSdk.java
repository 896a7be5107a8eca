// Stand-in for Pangle's (穿山甲) TTAdSdk: starts the network (see com.cyvatix.stubs.StubAdNetworks).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /**
     * Start-up here only records a non-empty app id, while Pangle contacts its servers.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        boolean started = StubAdNetworks.init(StubAdNetworks.PANGLE, config.getAppId());
        StubAdNetworks.post(() -> {
            if (started) {
                callback.success();
            } else {
                callback.fail(4000, "appId为空");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
