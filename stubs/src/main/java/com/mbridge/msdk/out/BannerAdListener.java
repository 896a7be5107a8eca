// Stand-in for Mintegral's BannerAdListener.
package com.mbridge.msdk.out;

/**
 * Lacks the real onLeaveApp and full-screen callbacks.
 */
public interface BannerAdListener {
    void onLoadFailed(MBridgeIds ids, String msg);

    void onLoadSuccessed(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void onCloseBanner(MBridgeIds ids);
}
