/*
 * Loads a GDT UnifiedInterstitialAD as an ordinary interstitial and relays its listener events to
 * the MediationInterstitialAd callbacks. onADReceive marks the ad loaded, and showAd shows it only
 * after that. It uses the same GDT class as HgGDTFullScreenVideoAd, but with the plain loadAD and
 * show calls instead of the full-screen ones.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationInterstitialAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT interstitial.
 */
public class HgGDTInterstitialAd extends MediationInterstitialAd {
    private UnifiedInterstitialAD mGDTInterstitialAD;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 and no ad object is created.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT interstitialAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        mGDTInterstitialAD = new UnifiedInterstitialAD(activity, adUnitId, new HgGDTInterstitialADListener());
        mGDTInterstitialAD.loadAD();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // Until onADReceive has set mAdLoaded, a show request does nothing.
            mGDTInterstitialAD.show(activity);
        }
    }

    class HgGDTInterstitialADListener implements UnifiedInterstitialADListener {

        @Override
        public void onNoAD(AdError error) {
            // GDT load errors are passed on with code 3; GDT's own error code and message appear
            // only in msg.
            String msg = String.format("GDT interstitialAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            HgGDTInterstitialAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onADReceive() {
            // mAdLoaded is set before the base callback, so anything that callback triggers can
            // already show the interstitial.
            mAdLoaded = true;
            HgGDTInterstitialAd.super.onAdLoaded(HgGDTInterstitialAd.this);
        }

        @Override
        public void onADOpened() {
            HgGDTInterstitialAd.super.onAdOpened();
        }

        @Override
        public void onADClicked() {
            HgGDTInterstitialAd.super.onAdClicked();
        }

        @Override
        public void onADClosed() {
            HgGDTInterstitialAd.super.onAdClosed();
        }
    }
}
