// Stand-in for Mintegral's MBridgeSDKFactory: the SDK instance, which records the start and answers
// on the main looper.
package com.mbridge.msdk.out;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDKFactory {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private static final MBridgeSDK SDK = new MBridgeSDK() {
        @Override
        public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
            Map<String, String> configs = new HashMap<>();
            configs.put(APP_ID, appId);
            configs.put(APP_KEY, appKey);
            return configs;
        }

        @Override
        public void init(Map<String, String> configs, Context context, SDKInitStatusListener listener) {
            // Only the app id decides the result here and the app key goes unchecked, while the
            // SDK needs a valid pair.
            boolean started = StubAdNetworks.init(StubAdNetworks.MINTEGRAL, configs.get(APP_ID));
            StubAdNetworks.post(() -> {
                if (started) {
                    listener.onInitSuccess();
                } else {
                    listener.onInitFail("appId为空");
                }
            });
        }
    };

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
