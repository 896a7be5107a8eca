/*
 * Wraps a GDT SplashAD so the splash is fetched in loadAd and displayed later in showAd. loadAd
 * checks the unit id, builds the SplashAD with the inner listener and only fetches it. The
 * listener sets mAdLoaded and passes load, failure, present, click and dismiss events to the base
 * class. showAd then puts the fetched ad into the inherited splash container.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash, fetched first and shown into the splash container later.
 */
public class HgGDTSplashAd extends MediationSplashAd {
    /**
     * Built anew by each valid loadAd and left unchanged when the unit id is rejected; showAd uses
     * it only behind the isAdLoaded() check.
     */
    private SplashAD mGDTSplashAD;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT splashAd adUnitId为空";
            log(msg);
            // A null or empty unit id ends the load here with code 4, before any SplashAD is
            // created.
            onAdFailedToLoad(4, msg);
            return;
        }
        // A fetch delay of 0 keeps the SDK's default timeout.
        mGDTSplashAD = new SplashAD(activity, adUnitId, new HgGDTSplashADListener(), 0);
        mGDTSplashAD.fetchAdOnly();
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.showAd(activity, optionsBundle);
        if (isAdLoaded()) {
            // The container is emptied first so the splash view is not added next to earlier
            // children.
            mSplashContainer.removeAllViews();
            mGDTSplashAD.showAd(mSplashContainer);
        }
    }

    /**
     * The qualified HgGDTSplashAd.super calls reach the MediationSplashAd versions of the event
     * methods, not any override in this class or a subclass.
     */
    class HgGDTSplashADListener implements SplashADListener {

        @Override
        public void onNoAD(AdError error) {
            String msg = String.format("GDT splashAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            HgGDTSplashAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            // The flag is set before the notification, so it is already true when the loaded
            // callback runs; the expiry timestamp is not kept.
            mAdLoaded = true;
            HgGDTSplashAd.super.onAdLoaded(HgGDTSplashAd.this);
        }

        @Override
        public void onADPresent() {
            HgGDTSplashAd.super.onAdOpened();
        }

        @Override
        public void onADClicked() {
            HgGDTSplashAd.super.onAdClicked();
        }

        @Override
        public void onADDismissed() {
            HgGDTSplashAd.super.onAdClosed();
        }
    }
}
