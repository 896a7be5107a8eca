/*
 * Creates and loads a Mintegral banner view sized from the bundle and exposes that view for the
 * host to place. loadAd checks the unit id, builds an MBBannerView with a developer-set size,
 * applies the refresh interval and listener, then loads. The listener sets mAdLoaded and passes
 * load, impression, click and close events on. destroy releases the view and clears the field.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationBannerAd;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Mintegral banner; no placement id is configured, so the unit id alone names the slot.
 */
public class HgMintegralBannerAd extends MediationBannerAd {
    /**
     * Created in loadAd and returned by getBannerView even before loading finishes; null before
     * loadAd and after destroy.
     */
    private MBBannerView mMintegralBannerView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "Mintegral bannerAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // Width and height come from the bundle, and a missing key reads as 0, Bundle.getInt's
        // default.
        BannerSize bannerSize = new BannerSize(BannerSize.DEV_SET_TYPE, optionsBundle.getInt("width"), optionsBundle.getInt("height"));
        mMintegralBannerView = new MBBannerView(activity);
        mMintegralBannerView.init(bannerSize, "", adUnitId);
        // In seconds; 0 turns rotation off.
        mMintegralBannerView.setRefreshTime(optionsBundle.getInt("refreshInterval"));
        mMintegralBannerView.setBannerAdListener(new HgMintegralBannerAdListener());
        mMintegralBannerView.load();
    }

    @Override
    public View getBannerView() {
        return mMintegralBannerView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mMintegralBannerView != null) {
            mMintegralBannerView.release();
            // Clearing the field makes a second destroy do nothing and makes getBannerView return
            // null afterwards.
            mMintegralBannerView = null;
        }
    }

    class HgMintegralBannerAdListener implements BannerAdListener {

        @Override
        public void onLoadFailed(MBridgeIds ids, String message) {
            String msg = "Mintegral bannerAd 出错，" + message;
            log(msg);
            // Load failures use code 3, while the rejected unit id above uses 4.
            HgMintegralBannerAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onLoadSuccessed(MBridgeIds ids) {
            mAdLoaded = true;
            HgMintegralBannerAd.super.onAdLoaded(HgMintegralBannerAd.this);
        }

        @Override
        public void onLogImpression(MBridgeIds ids) {
            // The impression log is the event this class reports as opened.
            HgMintegralBannerAd.super.onAdOpened();
        }

        @Override
        public void onClick(MBridgeIds ids) {
            HgMintegralBannerAd.super.onAdClicked();
        }

        @Override
        public void onCloseBanner(MBridgeIds ids) {
            HgMintegralBannerAd.super.onAdClosed();
        }
    }
}
