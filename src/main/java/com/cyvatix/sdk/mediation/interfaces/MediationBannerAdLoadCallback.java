/*
 * Outcome of a banner load: either the loaded ad, or a failure code and message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationBannerAd;

public interface MediationBannerAdLoadCallback {

    void onAdLoaded(MediationBannerAd ad);

    void onAdFailedToLoad(int code, String msg);
}
