/*
 * Opened, clicked and closed events of a splash ad; MediationSplashAd sends the close only after
 * removing its container.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationSplashAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
