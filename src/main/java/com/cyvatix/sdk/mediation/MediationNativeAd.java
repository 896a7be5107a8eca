/*
 * Native ad of one network. The subclass builds the ad view and frees it in destroy, and reports
 * through the protected methods. These pass load results to the load callback, and opening, clicks
 * and closing to the interaction callback, when set.
 */
package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationNativeAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationNativeAdLoadCallback;

public abstract class MediationNativeAd extends MediationAd {
    /**
     * Both may be null. Every forward below checks first, so events raised before registration are
     * dropped without error.
     */
    private MediationNativeAdLoadCallback loadCallback;
    private MediationNativeAdInteractionCallback interactionCallback;

    public void setMediationAdLoadCallback(MediationNativeAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setMediationAdInteractionCallback(MediationNativeAdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    /**
     * The view to place in the host layout.
     */
    public abstract View getNativeAdView();

    public abstract void destroy(@NonNull Activity activity);

    protected void onAdLoaded(MediationNativeAd ad) {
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
