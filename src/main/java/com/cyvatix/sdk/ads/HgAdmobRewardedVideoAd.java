/*
 * Loads an AdMob RewardedAd and relays its load, full-screen and reward events to the
 * MediationRewardedVideoAd callbacks. The load callback stores the ad, attaches the content
 * callback and marks it loaded before reporting, and showAd acts only after that. The reward is
 * reported separately from the close, through a listener passed at show time.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob rewarded video.
 */
public class HgAdmobRewardedVideoAd extends MediationRewardedVideoAd {
    private RewardedAd mAdmobRewardedAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 before any request is made.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Admob rewardedVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                mAdmobRewardedAd = ad;
                // The content callback is attached before mAdLoaded becomes true, so opened,
                // clicked and closed events are already wired when a show becomes possible.
                ad.setFullScreenContentCallback(new HgAdmobFullScreenContentCallback());
                mAdLoaded = true;
                HgAdmobRewardedVideoAd.super.onAdLoaded(HgAdmobRewardedVideoAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // AdMob load errors are passed on with code 3, while code 4 is kept for a missing
                // unit id.
                String msg = String.format("Admob rewardedVideoAd 出错，错误码：%d，%s", error.getCode(), error.getMessage());
                log(msg);
                HgAdmobRewardedVideoAd.super.onAdFailedToLoad(3, msg);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        // Nothing is shown until the load callback has stored the ad and set mAdLoaded.
        if (isAdLoaded()) {
            // This listener is the only path to onRewarded here, so a video closed without AdMob
            // granting the reward gives onAdClosed without onRewarded.
            mAdmobRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    HgAdmobRewardedVideoAd.super.onRewarded();
                }
            });
        }
    }

    class HgAdmobFullScreenContentCallback extends FullScreenContentCallback {

        @Override
        public void onAdShowedFullScreenContent() {
            HgAdmobRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            HgAdmobRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismissal is reported as closed, whether or not a reward was earned first.
            HgAdmobRewardedVideoAd.super.onAdClosed();
        }
    }
}
