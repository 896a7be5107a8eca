/*
 * Wraps a TTAdSdk rewarded video in the mediation rewarded contract. Unlike the express ads, there
 * is no render step: the ad counts as loaded as soon as onRewardVideoAdLoad hands it over. The
 * inner listener maps show, bar click and close to the base class's opened, clicked and closed
 * callbacks. A reward is forwarded only when TTAdSdk verifies it; the amount and name are not
 * passed on.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;

/**
 * TTAdSdk rewarded video; only a verified reward is passed on.
 */
public class HgTTRewardedVideoAd extends MediationRewardedVideoAd {
    private TTRewardVideoAd mTTRewardVideoAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT rewardedVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // No size is set for this slot; deep links are allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("TT rewardedVideoAd 出错，错误码：%d，%s", code, message);
                log(msg);
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mTTRewardVideoAd = ad;
                // The listener is attached before the load is reported, so no show or reward event
                // can arrive without it.
                ad.setRewardAdInteractionListener(new HgTTRewardedVideoAdInteractionCallback());
                mAdLoaded = true;
                onAdLoaded(HgTTRewardedVideoAd.this);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // showRewardVideoAd runs on the given activity; optionsBundle is not read.
            mTTRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    class HgTTRewardedVideoAdInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdShow() {
            HgTTRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdVideoBarClick() {
            HgTTRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onAdClose() {
            HgTTRewardedVideoAd.super.onAdClosed();
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                   String errorMsg) {
            // With rewardVerify false, e.g. an unverified view, onRewarded is never called, and
            // the amount, name and error are ignored.
            if (rewardVerify) {
                HgTTRewardedVideoAd.super.onRewarded();
            }
        }
    }
}
