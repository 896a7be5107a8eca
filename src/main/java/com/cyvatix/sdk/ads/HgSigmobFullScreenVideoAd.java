/*
 * Loads a Sigmob full screen video as a WindNewInterstitialAd and shows it when asked. loadAd
 * checks the unit id, builds the ad from a request holding that id, attaches the listener and
 * loads. The listener sets mAdLoaded on success, reports failures with the SDK's code and message,
 * and passes show, click and close to the base class.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.HashMap;

/**
 * Sigmob full screen video, loaded as a WindNewInterstitialAd.
 */
public class HgSigmobFullScreenVideoAd extends MediationFullScreenVideoAd {
    /**
     * Replaced by each valid loadAd; stays null when the first load is rejected.
     */
    private WindNewInterstitialAd mSigmobInterstitialAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Sigmob fullScreenVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // The request is built from the unit id alone; the other two arguments are passed as null.
        mSigmobInterstitialAd = new WindNewInterstitialAd(new WindNewInterstitialAdRequest(adUnitId, null, null));
        mSigmobInterstitialAd.setWindNewInterstitialAdListener(new HgSigmobFullScreenVideoAdListener());
        mSigmobInterstitialAd.loadAd();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // Each show passes a new empty option map.
            mSigmobInterstitialAd.show(activity, new HashMap<>());
        }
    }

    class HgSigmobFullScreenVideoAdListener implements WindNewInterstitialAdListener {

        @Override
        public void onInterstitialAdLoadError(WindAdError error, String placementId) {
            // The SDK's numeric code and message go into the text, while the code handed on is
            // always 3.
            String msg = String.format("Sigmob fullScreenVideoAd 出错，错误码：%d，%s", error.getErrorCode(), error.getMessage());
            log(msg);
            HgSigmobFullScreenVideoAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            // The flag is set before onAdLoaded so a show triggered by the notification passes
            // isAdLoaded().
            mAdLoaded = true;
            HgSigmobFullScreenVideoAd.super.onAdLoaded(HgSigmobFullScreenVideoAd.this);
        }

        @Override
        public void onInterstitialAdShow(String placementId) {
            HgSigmobFullScreenVideoAd.super.onAdOpened();
        }

        @Override
        public void onInterstitialAdClicked(String placementId) {
            HgSigmobFullScreenVideoAd.super.onAdClicked();
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            HgSigmobFullScreenVideoAd.super.onAdClosed();
        }
    }
}
