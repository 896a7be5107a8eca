/*
 * Loads a GDT RewardVideoAD and relays its events to the MediationRewardedVideoAd callbacks.
 * onADLoad marks it loaded, and showAd shows it only after that. onReward reports the reward apart
 * from the close. The single onError event is split by load state into a load failure or a play
 * error.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT rewarded video; an SDK error after the load is a play error.
 */
public class HgGDTRewardedVideoAd extends MediationRewardedVideoAd {
    private RewardVideoAD mGDTRewardVideoAD;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 and no ad object is created.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT rewardedVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        mGDTRewardVideoAD = new RewardVideoAD(activity, adUnitId, new HgGDTRewardVideoADListener());
        mGDTRewardVideoAD.loadAD();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        // Nothing is shown until onADLoad has set mAdLoaded.
        if (isAdLoaded()) {
            mGDTRewardVideoAD.showAD(activity);
        }
    }

    class HgGDTRewardVideoADListener implements RewardVideoADListener {

        @Override
        public void onError(AdError error) {
            String msg = String.format("GDT rewardedVideoAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            // The load state decides the route. While isAdLoaded() is false, an error fails the
            // load with code 3. Once onADLoad has marked the ad loaded, the same error goes to
            // onError with the same message.
            if (isAdLoaded()) {
                HgGDTRewardedVideoAd.super.onError(msg);
            } else {
                HgGDTRewardedVideoAd.super.onAdFailedToLoad(3, msg);
            }
        }

        @Override
        public void onADLoad() {
            // mAdLoaded is set before the base callback, so any error after this point counts as a
            // play error.
            mAdLoaded = true;
            HgGDTRewardedVideoAd.super.onAdLoaded(HgGDTRewardedVideoAd.this);
        }

        @Override
        public void onADShow() {
            HgGDTRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onADClick() {
            HgGDTRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // GDT's reward map is not read; only the fact of the reward is passed on.
            HgGDTRewardedVideoAd.super.onRewarded();
        }

        @Override
        public void onADClose() {
            HgGDTRewardedVideoAd.super.onAdClosed();
        }
    }
}
