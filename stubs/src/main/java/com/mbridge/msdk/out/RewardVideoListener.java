// Stand-in for Mintegral's RewardVideoListener.
package com.mbridge.msdk.out;

/**
 * Lacks the real onShowFail and onVideoComplete callbacks.
 */
public interface RewardVideoListener {
    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String errorMsg);

    void onAdShow(MBridgeIds ids);

    void onVideoAdClicked(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo rewardInfo);
}
