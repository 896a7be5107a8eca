/*
 * Loads a Sigmob rewarded video and shows it on request. loadAd checks the unit id, builds a
 * WindRewardVideoAd from a request holding that id, attaches the listener and loads. The listener
 * sets mAdLoaded on success and passes failure, play start, click and close to the base class. It
 * passes a reward on only when the SDK's reward info says one was earned.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;

/**
 * Sigmob rewarded video; only an earned reward is passed on.
 */
public class HgSigmobRewardedVideoAd extends MediationRewardedVideoAd {
    /**
     * Replaced by each valid loadAd; stays null when the first load is rejected.
     */
    private WindRewardVideoAd mSigmobRewardVideoAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Sigmob rewardedVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // The request carries only the unit id; the other two arguments are null.
        mSigmobRewardVideoAd = new WindRewardVideoAd(new WindRewardAdRequest(adUnitId, null, null));
        mSigmobRewardVideoAd.setWindRewardVideoAdListener(new HgSigmobRewardVideoAdListener());
        mSigmobRewardVideoAd.loadAd();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // Each show passes a new empty option map.
            mSigmobRewardVideoAd.show(activity, new HashMap<>());
        }
    }

    class HgSigmobRewardVideoAdListener implements WindRewardVideoAdListener {

        @Override
        public void onRewardAdLoadError(WindAdError error, String placementId) {
            // The SDK's code and message are kept in the text, while the failure is always handed
            // on as code 3.
            String msg = String.format("Sigmob rewardedVideoAd 出错，错误码：%d，%s", error.getErrorCode(), error.getMessage());
            log(msg);
            HgSigmobRewardedVideoAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onRewardAdLoadSuccess(String placementId) {
            mAdLoaded = true;
            HgSigmobRewardedVideoAd.super.onAdLoaded(HgSigmobRewardedVideoAd.this);
        }

        @Override
        public void onRewardAdPlayStart(String placementId) {
            HgSigmobRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onRewardAdClicked(String placementId) {
            HgSigmobRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
            // The rewarded event can arrive without an earned reward, so only isReward() true
            // reaches onRewarded; the close is reported separately by onRewardAdClosed.
            if (rewardInfo.isReward()) {
                HgSigmobRewardedVideoAd.super.onRewarded();
            }
        }

        @Override
        public void onRewardAdClosed(String placementId) {
            HgSigmobRewardedVideoAd.super.onAdClosed();
        }
    }
}
