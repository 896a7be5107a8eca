// Stand-in for Sigmob's WindRewardVideoAd: a placeholder shown in a dialog that grants the reward
// when it is closed.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final String placementId;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetworks.answer(StubAdNetworks.SIGMOB, placementId,
                msg -> listener.onRewardAdLoadError(new WindAdError(600100, msg), placementId),
                () -> listener.onRewardAdLoadSuccess(placementId));
    }

    /** The SDK opens its own page; the stand-in needs the activity to lay its dialog over. */
    public void show(Activity activity, HashMap<String, String> options) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.SIGMOB, () -> listener.onRewardAdPlayStart(placementId),
                () -> listener.onRewardAdClicked(placementId), () -> {
                    listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                    listener.onRewardAdClosed(placementId);
                });
    }
}
