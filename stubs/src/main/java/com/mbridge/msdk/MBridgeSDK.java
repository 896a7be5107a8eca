// Stand-in for Mintegral's MBridgeSDK: starts the network (see com.cyvatix.stubs.StubAdNetworks).
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public interface MBridgeSDK {

    Map<String, String> getMBConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configs, Context context, SDKInitStatusListener listener);
}
