// Stand-in for Sigmob's WindNewInterstitialAd (full screen video): a placeholder shown in a dialog.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindNewInterstitialAd {
    private final String placementId;
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetworks.answer(StubAdNetworks.SIGMOB, placementId,
                msg -> listener.onInterstitialAdLoadError(new WindAdError(600100, msg), placementId),
                () -> listener.onInterstitialAdLoadSuccess(placementId));
    }

    /** The SDK opens its own page; the stand-in needs the activity to lay its dialog over. */
    public void show(Activity activity, HashMap<String, String> options) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.SIGMOB, () -> listener.onInterstitialAdShow(placementId),
                () -> listener.onInterstitialAdClicked(placementId), () -> listener.onInterstitialAdClosed(placementId));
    }
}
