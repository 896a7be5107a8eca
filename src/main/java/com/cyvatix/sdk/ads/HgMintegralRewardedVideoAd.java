/*
 * Loads a Mintegral rewarded video through an MBRewardVideoHandler and shows it on request. loadAd
 * checks the unit id, builds the handler, attaches the listener and loads. The listener sets
 * mAdLoaded on success and passes failure, show and click to the base class. On close it grants
 * the reward when the view completed and then reports the close.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Mintegral rewarded video (unit id only); the reward comes with the close.
 */
public class HgMintegralRewardedVideoAd extends MediationRewardedVideoAd {
    /**
     * Replaced by each valid loadAd; stays null when the first load is rejected.
     */
    private MBRewardVideoHandler mMintegralRewardVideoHandler;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Mintegral rewardedVideoAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // A new handler is built per load, and its listener is set before load() so load results
        // reach this class.
        mMintegralRewardVideoHandler = new MBRewardVideoHandler(activity, "", adUnitId);
        mMintegralRewardVideoHandler.setRewardVideoListener(new HgMintegralRewardVideoListener());
        mMintegralRewardVideoHandler.load();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            mMintegralRewardVideoHandler.show();
        }
    }

    class HgMintegralRewardVideoListener implements RewardVideoListener {

        @Override
        public void onVideoLoadFail(MBridgeIds ids, String message) {
            String msg = "Mintegral rewardedVideoAd 出错，" + message;
            log(msg);
            // Video load failures are reported with code 3, separate from the code 4 for a missing
            // unit id.
            HgMintegralRewardedVideoAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds ids) {
            mAdLoaded = true;
            HgMintegralRewardedVideoAd.super.onAdLoaded(HgMintegralRewardedVideoAd.this);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            HgMintegralRewardedVideoAd.super.onAdOpened();
        }

        @Override
        public void onVideoAdClicked(MBridgeIds ids) {
            HgMintegralRewardedVideoAd.super.onAdClicked();
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
            // The reward is granted only for a completed view, and before the close, so listeners
            // see onRewarded then onAdClosed; an early close gives only onAdClosed.
            if (rewardInfo.isCompleteView()) {
                HgMintegralRewardedVideoAd.super.onRewarded();
            }
            HgMintegralRewardedVideoAd.super.onAdClosed();
        }
    }
}
