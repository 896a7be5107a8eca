/*
 * Loads a Kuaishou rewarded video through KsAdSDK's load manager and plays it on request. loadAd
 * accepts only an all-digit unit id as the scene's position id. The load listener keeps the first
 * ad, attaches the interaction callback, sets mAdLoaded and reports success, or reports failure
 * with code 3. The interaction callback passes start, click, reward verification and dismiss to
 * the base class.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou rewarded video; the unit id is the SDK's numeric position id.
 */
public class HgKSRewardedVideoAd extends MediationRewardedVideoAd {
    /**
     * Holds the first ad of the latest successful load and stays null until one succeeds.
     */
    private KsRewardVideoAd mKsRewardVideoAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        // The digit check keeps Long.parseLong from throwing: "5678" becomes 5678L, while "x9" or
        // an empty id is rejected here with code 4.
        if (TextUtils.isEmpty(adUnitId) || !TextUtils.isDigitsOnly(adUnitId)) {
            String msg = "KS rewardedVideoAd adUnitId无效：" + adUnitId;
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("KS rewardedVideoAd 出错，错误码：%d，%s", code, message);
                log(msg);
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // An empty or null list is treated like onError, with code 3 and no ad stored.
                if (adList == null || adList.isEmpty()) {
                    String msg = "KS rewardedVideoAd 为空";
                    log(msg);
                    onAdFailedToLoad(3, msg);
                    return;
                }
                // Only the first ad of the list is kept.
                mKsRewardVideoAd = adList.get(0);
                mKsRewardVideoAd.setRewardAdInteractionListener(new HgKSRewardedVideoAdInteractionCallback());
                // The flag is set after the callback is attached and before onAdLoaded, so a show
                // triggered by the load finds a usable ad.
                mAdLoaded = true;
                onAdLoaded(HgKSRewardedVideoAd.this);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // A null play config keeps the SDK's defaults.
            mKsRewardVideoAd.showRewardVideoAd(activity, null);
        }
    }

    /**
     * Passes playback events on through qualified super calls to the base class's event methods.
     */
    class HgKSRewardedVideoAdInteractionCallback implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onVideoPlayStart() {
            HgKSRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            HgKSRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onRewardVerify() {
            // The SDK's reward verification is the only path to onRewarded for this ad.
            HgKSRewardedVideoAd.super.onRewarded();
        }

        @Override
        public void onPageDismiss() {
            HgKSRewardedVideoAd.super.onAdClosed();
        }
    }
}
