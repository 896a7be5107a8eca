/*
 * Loads an AdMob AdView sized from the options bundle and maps the AdListener events onto the
 * MediationBannerAd callbacks. getBannerView returns null until loadAd has created a view, and
 * again after destroy has released it. A view exists as soon as loadAd runs, so a non-null view
 * does not by itself mean an ad has arrived.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banner; the refresh rate is set per unit in AdMob's console, not from "refreshInterval".
 */
public class HgAdmobBannerAd extends MediationBannerAd {
    private AdView mAdmobBannerView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 and creates no new view.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Admob bannerAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        mAdmobBannerView = new AdView(activity);
        // An absent "width" or "height" key reads as 0 from Bundle.getInt.
        mAdmobBannerView.setAdSize(new AdSize(optionsBundle.getInt("width"), optionsBundle.getInt("height")));
        mAdmobBannerView.setAdUnitId(adUnitId);
        mAdmobBannerView.setAdListener(new HgAdmobBannerAdListener());
        mAdmobBannerView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View getBannerView() {
        return mAdmobBannerView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mAdmobBannerView != null) {
            mAdmobBannerView.destroy();
            mAdmobBannerView = null;
        }
    }

    class HgAdmobBannerAdListener extends AdListener {

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Load errors reported by AdMob go on with code 3, apart from the code 4 used for a
            // missing unit id; AdMob's own code and message are kept only in msg.
            String msg = String.format("Admob bannerAd 出错，错误码：%d，%s", error.getCode(), error.getMessage());
            log(msg);
            HgAdmobBannerAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onAdLoaded() {
            // mAdLoaded is set before the base callback, so anything that callback triggers
            // already sees the banner as loaded.
            mAdLoaded = true;
            HgAdmobBannerAd.super.onAdLoaded(HgAdmobBannerAd.this);
        }

        @Override
        public void onAdImpression() {
            // The banner counts as opened when AdMob records an impression.
            HgAdmobBannerAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            HgAdmobBannerAd.super.onAdClicked();
        }
    }
}
