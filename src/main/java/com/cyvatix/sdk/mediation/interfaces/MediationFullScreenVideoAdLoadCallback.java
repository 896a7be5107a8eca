/*
 * Outcome of a full-screen video load: either the loaded ad, or a code and message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;

public interface MediationFullScreenVideoAdLoadCallback {

    void onAdLoaded(MediationFullScreenVideoAd ad);

    void onAdFailedToLoad(int code, String msg);
}
