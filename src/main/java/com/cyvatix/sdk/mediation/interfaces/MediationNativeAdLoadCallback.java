/*
 * Outcome of a native ad load: either the loaded ad, or a failure code and message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationNativeAd;

public interface MediationNativeAdLoadCallback {

    void onAdLoaded(MediationNativeAd ad);

    void onAdFailedToLoad(int code, String msg);
}
