// Stand-in for Google Mobile Ads' (AdMob) InterstitialAd: a placeholder shown in a dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        StubAdNetworks.answer(StubAdNetworks.ADMOB, adUnitId,
                msg -> loadCallback.onAdFailedToLoad(new LoadAdError(1, msg)),
                () -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Here show throws when no content callback was set first, while AdMob shows the ad without
     * one.
     */
    public void show(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.ADMOB, callback::onAdShowedFullScreenContent,
                callback::onAdClicked, callback::onAdDismissedFullScreenContent);
    }
}
