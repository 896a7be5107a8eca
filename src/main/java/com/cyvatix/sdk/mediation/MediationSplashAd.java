/*
 * Base for a splash adapter that also owns the view the splash is drawn in. showAd(Activity) lays
 * a full-screen FrameLayout over the activity's content, then calls the two-argument showAd with
 * an empty Bundle, where a subclass puts its view into mSplashContainer. onAdClosed takes that
 * container off its parent before forwarding the close, so the activity is uncovered before the
 * listener runs. Every other event goes straight to the load or interaction callback if one is set
 * and is dropped otherwise.
 */
package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdLoadCallback;

public abstract class MediationSplashAd extends MediationAd {
    /**
     * Lies over the activity's content while the splash is up; the adapter puts its view in it.
     */
    protected FrameLayout mSplashContainer;
    private MediationSplashAdLoadCallback loadCallback;
    private MediationSplashAdInteractionCallback interactionCallback;

    public void setMediationAdLoadCallback(MediationSplashAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setMediationAdInteractionCallback(MediationSplashAdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    /**
     * Lays a full-size container over the activity, then lets the adapter show into it.
     */
    public void showAd(@NonNull Activity activity) {
        mSplashContainer = new FrameLayout(activity);
        // addContentView adds the container above the existing content view and does not replace
        // it, so the game's layout stays underneath.
        activity.addContentView(mSplashContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An override of the two-argument form finds the container already attached; calling that
        // form directly skips this step and leaves mSplashContainer as it was.
        showAd(activity, new Bundle());
    }

    /**
     * Empty by default, so an adapter that does not override it shows only the empty container.
     */
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
    }

    protected void onAdLoaded(MediationSplashAd ad) {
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

    /**
     * Takes the container off the activity before telling the mediation layer.
     */
    protected void onAdClosed() {
        // The instanceof check is false for a null parent, so a close before any show, or a second
        // close, skips the removal and still forwards the event.
        if (mSplashContainer != null && mSplashContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
        }
        if (interactionCallback != null) {
            interactionCallback.onAdClosed();
        }
    }
}
