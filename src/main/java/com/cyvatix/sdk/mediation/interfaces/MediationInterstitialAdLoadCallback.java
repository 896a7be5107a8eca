/*
 * Outcome of an interstitial load: either the loaded ad, or a failure code and message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationInterstitialAd;

public interface MediationInterstitialAdLoadCallback {

    void onAdLoaded(MediationInterstitialAd ad);

    void onAdFailedToLoad(int code, String msg);
}
