/*
 * Wraps a GDT UnifiedBannerView: loadAd builds the view with its listener and starts the load, and
 * the listener maps GDT events onto the MediationBannerAd callbacks. getBannerView returns null
 * until loadAd has created the view and again after destroy. Because the view exists before any ad
 * arrives, only mAdLoaded shows that an ad has been received.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationBannerAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * GDT banner; the banner view itself is handed on.
 */
public class HgGDTBannerAd extends MediationBannerAd {
    private UnifiedBannerView mGDTBannerView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 and creates no view.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT bannerAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // An absent "refreshInterval" reads as 0 from Bundle.getInt.
        mGDTBannerView = new UnifiedBannerView(activity, adUnitId, new HgGDTBannerADListener());
        // In seconds; 0 turns rotation off.
        mGDTBannerView.setRefresh(optionsBundle.getInt("refreshInterval"));
        mGDTBannerView.loadAD();
    }

    @Override
    public View getBannerView() {
        return mGDTBannerView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mGDTBannerView != null) {
            mGDTBannerView.destroy();
            mGDTBannerView = null;
        }
    }

    class HgGDTBannerADListener implements UnifiedBannerADListener {

        @Override
        public void onNoAD(AdError error) {
            // GDT load errors are passed on with code 3; GDT's own error code and message are kept
            // only in msg.
            String msg = String.format("GDT bannerAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            HgGDTBannerAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onADReceive() {
            // mAdLoaded is set before the base callback, so anything that callback triggers
            // already sees the banner as loaded.
            mAdLoaded = true;
            HgGDTBannerAd.super.onAdLoaded(HgGDTBannerAd.this);
        }

        @Override
        public void onADExposure() {
            // Exposure is what reports the banner as opened.
            HgGDTBannerAd.super.onAdOpened();
        }

        @Override
        public void onADClicked() {
            HgGDTBannerAd.super.onAdClicked();
        }

        @Override
        public void onADClosed() {
            // Relays GDT's close of the banner as closed; the view is only released by destroy.
            HgGDTBannerAd.super.onAdClosed();
        }
    }
}
