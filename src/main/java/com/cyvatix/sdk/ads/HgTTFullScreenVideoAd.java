/*
 * Loads a TTAdSdk full screen video and plays it on request. loadAd checks the unit id and asks
 * for a video through a slot with that code id and deep links enabled. The load listener stores
 * the ad, attaches the interaction callback, sets mAdLoaded and reports the load, or reports SDK
 * errors with code 3. The interaction callback passes show, video bar click and close to the base
 * class.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;

/**
 * TTAdSdk full screen video.
 */
public class HgTTFullScreenVideoAd extends MediationFullScreenVideoAd {
    /**
     * Holds the latest loaded ad; null until a load succeeds.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT fullScreenVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("TT fullScreenVideoAd 出错，错误码：%d，%s", code, message);
                log(msg);
                // SDK errors are reported with code 3, while the missing unit id above gives code
                // 4.
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad and its callback are set up before the flag and onAdLoaded, so showAd
                // finds the ad ready once the load is reported.
                mTTFullScreenVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new HgTTFullScreenVideoAdInteractionCallback());
                mAdLoaded = true;
                onAdLoaded(HgTTFullScreenVideoAd.this);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    class HgTTFullScreenVideoAdInteractionCallback implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public void onAdShow() {
            HgTTFullScreenVideoAd.super.onAdOpened();
        }

        /**
         * A click on the video bar is the event passed on as a click.
         */
        @Override
        public void onAdVideoBarClick() {
            HgTTFullScreenVideoAd.super.onAdClicked();
        }

        @Override
        public void onAdClose() {
            HgTTFullScreenVideoAd.super.onAdClosed();
        }
    }
}
