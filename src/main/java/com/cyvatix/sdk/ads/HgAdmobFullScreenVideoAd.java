/*
 * Loads an AdMob InterstitialAd for the full-screen video slot and relays AdMob's load and
 * full-screen events to the MediationFullScreenVideoAd callbacks. The ad object arrives
 * asynchronously in the load callback, which stores it, attaches the content callback and marks
 * the ad loaded before reporting. showAd depends on that: the ad object and the loaded state come
 * into being together.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob full screen video, loaded as an AdMob interstitial.
 */
public class HgAdmobFullScreenVideoAd extends MediationFullScreenVideoAd {
    private InterstitialAd mAdmobInterstitialAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 before any request is made.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Admob fullScreenVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                mAdmobInterstitialAd = ad;
                // The content callback is attached before the ad is marked loaded, so any later
                // show reports opened, clicked and dismissed.
                ad.setFullScreenContentCallback(new HgAdmobFullScreenContentCallback());
                mAdLoaded = true;
                HgAdmobFullScreenVideoAd.super.onAdLoaded(HgAdmobFullScreenVideoAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // AdMob load errors are passed on with code 3; AdMob's own error code is kept only
                // in the message text.
                String msg = String.format("Admob fullScreenVideoAd 出错，错误码：%d，%s", error.getCode(), error.getMessage());
                log(msg);
                HgAdmobFullScreenVideoAd.super.onAdFailedToLoad(3, msg);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        // The ad object and mAdLoaded are both set in the load callback, so a show requested
        // before that callback has nothing to show and does nothing.
        if (isAdLoaded()) {
            mAdmobInterstitialAd.show(activity);
        }
    }

    class HgAdmobFullScreenContentCallback extends FullScreenContentCallback {

        @Override
        public void onAdShowedFullScreenContent() {
            HgAdmobFullScreenVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            HgAdmobFullScreenVideoAd.super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismissal of the full-screen content is what reports the ad as closed.
            HgAdmobFullScreenVideoAd.super.onAdClosed();
        }
    }
}
