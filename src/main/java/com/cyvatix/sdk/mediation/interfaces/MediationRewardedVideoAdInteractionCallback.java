/*
 * Rewarded-video events: a reward signal and a message-only error, on top of opened, clicked and
 * closed.
 */
package com.cyvatix.sdk.mediation.interfaces;

public interface MediationRewardedVideoAdInteractionCallback {

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onRewarded();

    void onError(String error);
}
