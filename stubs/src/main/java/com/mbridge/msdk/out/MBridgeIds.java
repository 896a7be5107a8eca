// Stand-in for Mintegral's MBridgeIds: names the placement and unit an answer is about.
package com.mbridge.msdk.out;

public class MBridgeIds {

    public MBridgeIds(String placementId, String unitId) {
    }
}
