/*
 * Opened, clicked and closed events of a banner ad, with no error callback.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationBannerAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
