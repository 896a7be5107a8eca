// Stand-in for Mintegral's MBNewInterstitialHandler (full screen video): a placeholder shown in a
// dialog over the handler's activity.
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAdNetworks.answer(StubAdNetworks.MINTEGRAL, unitId, msg -> listener.onResourceLoadFail(ids, msg),
                () -> listener.onResourceLoadSuccess(ids));
    }

    public void show() {
        // Closing always reports the video as watched to the end, while the SDK reports what the
        // user actually did.
        StubAdNetworks.showDialog((Activity) context, StubAdNetworks.MINTEGRAL, () -> listener.onAdShow(ids),
                () -> listener.onAdClicked(ids), () -> listener.onAdClose(ids, new RewardInfo(true)));
    }
}
