/*
 * Banner ad of one network. The subclass supplies the banner view and destroy, and reports events
 * through the protected methods. These forward load results to the load callback, and opening,
 * clicks and closing to the interaction callback.
 */
package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationBannerAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationBannerAdLoadCallback;

public abstract class MediationBannerAd extends MediationAd {
    /**
     * Either callback may stay null. Each forward checks first and drops the event, so events
     * raised before a setter runs are lost.
     */
    private MediationBannerAdLoadCallback loadCallback;
    private MediationBannerAdInteractionCallback interactionCallback;

    public void setMediationAdLoadCallback(MediationBannerAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setMediationAdInteractionCallback(MediationBannerAdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    public abstract View getBannerView();

    public abstract void destroy(@NonNull Activity activity);

    /**
     * Only forwards; setting mAdLoaded before reporting is the subclass's job.
     */
    protected void onAdLoaded(MediationBannerAd ad) {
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
