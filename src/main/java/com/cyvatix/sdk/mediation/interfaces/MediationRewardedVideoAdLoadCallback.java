/*
 * Outcome of a rewarded-video load: either the loaded ad, or a failure code and message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;

public interface MediationRewardedVideoAdLoadCallback {

    void onAdLoaded(MediationRewardedVideoAd ad);

    void onAdFailedToLoad(int code, String msg);
}
