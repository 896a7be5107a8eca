/*
 * Outcome of a splash load; the tests show the ad straight from onAdLoaded.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationSplashAd;

public interface MediationSplashAdLoadCallback {

    void onAdLoaded(MediationSplashAd ad);

    void onAdFailedToLoad(int code, String msg);
}
