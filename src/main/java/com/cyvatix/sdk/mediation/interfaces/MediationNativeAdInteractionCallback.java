/*
 * Opened, clicked and closed events of a native ad; there is no error callback.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationNativeAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
