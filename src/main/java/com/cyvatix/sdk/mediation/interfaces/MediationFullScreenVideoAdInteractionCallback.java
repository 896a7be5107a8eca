/*
 * Full-screen video events, with errors reported as a message only, without a code.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationFullScreenVideoAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onError(String error);
}
