// Stand-in for Google Mobile Ads' (AdMob) RewardedAd: a placeholder shown in a dialog that grants
// the reward when it is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StubAdNetworks.answer(StubAdNetworks.ADMOB, adUnitId,
                msg -> loadCallback.onAdFailedToLoad(new LoadAdError(1, msg)),
                () -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.ADMOB, callback::onAdShowedFullScreenContent,
                callback::onAdClicked, () -> {
                    // AdMob reports the reward once it is earned during the ad, but this grants it
                    // only when the dialog closes, just before dismissal.
                    rewardListener.onUserEarnedReward(new RewardItem() {
                    });
                    callback.onAdDismissedFullScreenContent();
                });
    }
}
