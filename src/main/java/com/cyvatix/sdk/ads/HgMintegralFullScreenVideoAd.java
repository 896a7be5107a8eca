/*
 * Loads a Mintegral full screen video through an MBNewInterstitialHandler and shows it when asked.
 * loadAd checks the unit id, builds the handler with it, attaches the listener and loads. The
 * listener sets mAdLoaded on resource success and passes failure, show, click and close to the
 * base class. showAd only calls the handler's show once the ad reports as loaded.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Mintegral full screen video, loaded as a new interstitial (unit id only).
 */
public class HgMintegralFullScreenVideoAd extends MediationFullScreenVideoAd {
    /**
     * Replaced by each valid loadAd; stays null when the first load is rejected.
     */
    private MBNewInterstitialHandler mMintegralInterstitialHandler;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Mintegral fullScreenVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // Each valid load builds a new handler for the given unit id, with the listener attached
        // before load() is called.
        mMintegralInterstitialHandler = new MBNewInterstitialHandler(activity, "", adUnitId);
        mMintegralInterstitialHandler.setInterstitialVideoListener(new HgMintegralFullScreenVideoAdListener());
        mMintegralInterstitialHandler.load();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            mMintegralInterstitialHandler.show();
        }
    }

    class HgMintegralFullScreenVideoAdListener implements NewInterstitialListener {

        @Override
        public void onResourceLoadFail(MBridgeIds ids, String message) {
            String msg = "Mintegral fullScreenVideoAd 出错，" + message;
            log(msg);
            // A resource load failure is reported with code 3 and the SDK's message.
            HgMintegralFullScreenVideoAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onResourceLoadSuccess(MBridgeIds ids) {
            // The flag is set before the notification, so a show triggered by it passes the
            // isAdLoaded() check.
            mAdLoaded = true;
            HgMintegralFullScreenVideoAd.super.onAdLoaded(HgMintegralFullScreenVideoAd.this);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            HgMintegralFullScreenVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked(MBridgeIds ids) {
            HgMintegralFullScreenVideoAd.super.onAdClicked();
        }

        /**
         * The reward info passed on close is ignored for this ad type; only the close is passed
         * on.
         */
        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo info) {
            HgMintegralFullScreenVideoAd.super.onAdClosed();
        }
    }
}
