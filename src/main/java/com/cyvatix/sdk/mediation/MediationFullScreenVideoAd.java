/*
 * Full-screen video ad of one network. The subclass loads and shows it and reports events through
 * the protected methods. These pass load success or failure to the load callback, and opening,
 * clicks and closing to the interaction callback, each only when one has been set.
 */
package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationFullScreenVideoAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationFullScreenVideoAdLoadCallback;

public abstract class MediationFullScreenVideoAd extends MediationAd {
    /**
     * Both start null. An event raised before its setter runs is silently dropped by the checks
     * below.
     */
    private MediationFullScreenVideoAdLoadCallback loadCallback;
    private MediationFullScreenVideoAdInteractionCallback interactionCallback;

    public void setMediationAdLoadCallback(MediationFullScreenVideoAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setMediationAdInteractionCallback(MediationFullScreenVideoAdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    /**
     * Each network plays its own ad. Results arrive later through onAdOpened, onAdClicked and
     * onAdClosed.
     */
    public abstract void showAd(@NonNull Activity activity, Bundle optionsBundle);

    protected void onAdLoaded(MediationFullScreenVideoAd ad) {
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
}
