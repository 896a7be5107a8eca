/*
 * Base for a rewarded-video adapter. A subclass loads the ad, implements showAd, and reports each
 * event through the protected on* methods. Each of those methods forwards to whichever load or
 * interaction callback was set last. Both callbacks are optional: an event reported while its
 * callback is null is dropped, and nothing else happens.
 */
package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationRewardedVideoAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationRewardedVideoAdLoadCallback;

public abstract class MediationRewardedVideoAd extends MediationAd {
    private MediationRewardedVideoAdLoadCallback loadCallback;
    private MediationRewardedVideoAdInteractionCallback interactionCallback;

    /**
     * Replaces any earlier load callback; passing null makes later load results go nowhere.
     */
    public void setMediationAdLoadCallback(MediationRewardedVideoAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setMediationAdInteractionCallback(MediationRewardedVideoAdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    /**
     * Each subclass implements the show itself; this base class keeps no loaded state of its own.
     */
    public abstract void showAd(@NonNull Activity activity, Bundle optionsBundle);

    protected void onAdLoaded(MediationRewardedVideoAd ad) {
        if (loadCallback != null) {
            loadCallback.onAdLoaded(ad);
        }
    }

    protected void onAdFailedToLoad(int code, String msg) {
        if (loadCallback != null) {
            loadCallback.onAdFailedToLoad(code, msg);
        }
    }

    protected void onAdOpened() {
        if (interactionCallback != null) {
            interactionCallback.onAdOpened();
        }
    }

    protected void onAdClicked() {
        if (interactionCallback != null) {
            interactionCallback.onAdClicked();
        }
    }

    protected void onAdClosed() {
        if (interactionCallback != null) {
            interactionCallback.onAdClosed();
        }
    }

    /**
     * Kept apart from onAdClosed, so a listener can react to the reward however the adapter orders
     * the two calls.
     */
    protected void onRewarded() {
        if (interactionCallback != null) {
            interactionCallback.onRewarded();
        }
    }

    /**
     * Interaction errors carry only a message, unlike load failures, which also carry an int code.
     */
    protected void onError(String error) {
        if (interactionCallback != null) {
            interactionCallback.onError(error);
        }
    }
}
