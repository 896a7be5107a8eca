/*
 * Loads a GDT UnifiedInterstitialAD in its full-screen form for the full-screen video slot, and
 * maps its listener events onto the MediationFullScreenVideoAd callbacks. The listener's
 * onADReceive marks the ad loaded, and showAd shows the full-screen form only after that.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT full screen video, loaded as a full screen UnifiedInterstitialAD.
 */
public class HgGDTFullScreenVideoAd extends MediationFullScreenVideoAd {
    private UnifiedInterstitialAD mGDTFullScreenAD;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 and no ad object is created.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT fullScreenVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        mGDTFullScreenAD = new UnifiedInterstitialAD(activity, adUnitId, new HgGDTFullScreenVideoADListener());
        // The full-screen load is paired with showFullScreenAD below; the plain load and show pair
        // is used by HgGDTInterstitialAd.
        mGDTFullScreenAD.loadFullScreenAD();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            mGDTFullScreenAD.showFullScreenAD(activity);
        }
    }

    class HgGDTFullScreenVideoADListener implements UnifiedInterstitialADListener {

        @Override
        public void onNoAD(AdError error) {
            // GDT load errors are passed on with code 3, while code 4 is kept for a missing unit
            // id.
            String msg = String.format("GDT fullScreenVideoAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            HgGDTFullScreenVideoAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onADReceive() {
            // mAdLoaded is set before the base callback, so showAd can succeed from inside
            // anything that callback triggers.
            mAdLoaded = true;
            HgGDTFullScreenVideoAd.super.onAdLoaded(HgGDTFullScreenVideoAd.this);
        }

        @Override
        public void onADOpened() {
            HgGDTFullScreenVideoAd.super.onAdOpened();
        }

        @Override
        public void onADClicked() {
            HgGDTFullScreenVideoAd.super.onAdClicked();
        }

        @Override
        public void onADClosed() {
            HgGDTFullScreenVideoAd.super.onAdClosed();
        }
    }
}
