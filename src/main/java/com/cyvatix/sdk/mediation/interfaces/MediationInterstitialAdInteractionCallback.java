/*
 * Opened, clicked and closed events of an interstitial ad, with no error callback.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationInterstitialAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
