// Stand-in for Mintegral's MBRewardVideoHandler: a placeholder shown in a dialog over the handler's
// activity; closing it reports the video as watched.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

public class MBRewardVideoHandler {
    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAdNetworks.answer(StubAdNetworks.MINTEGRAL, unitId, msg -> listener.onVideoLoadFail(ids, msg),
                () -> listener.onVideoLoadSuccess(ids));
    }

    public void show() {
        // Every close counts as a complete view here, while the SDK reports whether the user
        // watched the video through.
        StubAdNetworks.showDialog((Activity) context, StubAdNetworks.MINTEGRAL, () -> listener.onAdShow(ids),
                () -> listener.onVideoAdClicked(ids), () -> listener.onAdClose(ids, new RewardInfo(true)));
    }
}
