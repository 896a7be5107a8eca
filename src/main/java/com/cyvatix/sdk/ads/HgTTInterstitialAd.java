/*
 * Wraps a TTAdSdk interstitial express ad in the mediation interstitial contract. loadAd checks
 * the unit id, requests ads and renders the first one. Failures reach onAdFailedToLoad with code 4
 * for a missing unit id and code 3 for a TTAdSdk error or an empty result. Success is reported
 * only from the listener's onRenderSuccess, which sets the inherited mAdLoaded flag, and showAd
 * does nothing until isAdLoaded allows it.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvatix.sdk.mediation.MediationInterstitialAd;

import java.util.List;

/**
 * TTAdSdk express interstitial, loaded once it has rendered.
 */
public class HgTTInterstitialAd extends MediationInterstitialAd {
    private TTNativeExpressAd mTTInterstitialAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // optionsBundle must not be null, because getString is called on it directly. A missing
        // key and "" both end the load with code 4.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT interstitialAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                // The load bundle carries no size for interstitials, so a 300dp square is asked for.
                .setExpressViewAcceptedSize(300, 300)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("TT interstitialAd 出错，错误码：%d，%s", code, message);
                log(msg);
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    String msg = "TT interstitialAd 为空";
                    log(msg);
                    onAdFailedToLoad(3, msg);
                    return;
                }
                // Only the first ad is used, and any others in the list are dropped.
                mTTInterstitialAd = ads.get(0);
                // The listener is attached before render so the render result reaches
                // onRenderSuccess.
                mTTInterstitialAd.setExpressInteractionListener(new HgTTInterstitialAdInteractionCallback());
                mTTInterstitialAd.render();
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            mTTInterstitialAd.showInteractionExpressAd(activity);
        }
    }

    class HgTTInterstitialAdInteractionCallback implements TTNativeExpressAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            // The qualified super call is needed: an unqualified onAdClicked() would resolve to
            // this listener's own two-argument method and fail to compile.
            HgTTInterstitialAd.super.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            HgTTInterstitialAd.super.onAdOpened();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // The flag is set before the load is reported, so a caller reacting to onAdLoaded
            // already sees the ad as loaded.
            mAdLoaded = true;
            HgTTInterstitialAd.super.onAdLoaded(HgTTInterstitialAd.this);
        }

        @Override
        public void onAdDismiss() {
            HgTTInterstitialAd.super.onAdClosed();
        }
    }
}
