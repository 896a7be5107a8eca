// Stand-in for GDT's (优量汇) GDTAdSdk: starts the network (see com.cyvatix.stubs.StubAdNetworks).
package com.qq.e.comm.managers;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

public final class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    /**
     * Only the app id is kept here, while the SDK also uses the context given.
     */
    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        boolean started = StubAdNetworks.init(StubAdNetworks.GDT, appId);
        StubAdNetworks.post(() -> {
            if (started) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("appId为空"));
            }
        });
    }
}
