/*
 * Loads a TTAdSdk express banner and hands out its rendered view. loadAd checks the unit id and
 * requests a banner at the bundle's width and height. On load it keeps the first ad, sets its
 * rotation interval and interaction callback, then renders it. Only onRenderSuccess stores the
 * view, sets mAdLoaded and reports the load, so getBannerView returns null until rendering
 * succeeds. destroy releases the express ad.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvatix.sdk.mediation.MediationBannerAd;

import java.util.List;

/**
 * TTAdSdk express banner, loaded once its view has rendered.
 */
public class HgTTBannerAd extends MediationBannerAd {
    /**
     * The express ad from the latest load; null before it and after destroy.
     */
    private TTNativeExpressAd mTTBannerAd;
    /**
     * Set only by onRenderSuccess, so it stays null while the ad is loading or rendering.
     */
    private View mTTBannerView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        // Read before the unit id check so the anonymous listener can capture it; a missing key
        // reads as 0.
        int refreshInterval = optionsBundle.getInt("refreshInterval");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT bannerAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(optionsBundle.getInt("width"), optionsBundle.getInt("height"))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("TT bannerAd 出错，错误码：%d，%s", code, message);
                log(msg);
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure with code 3, like onError.
                if (ads == null || ads.isEmpty()) {
                    String msg = "TT bannerAd 为空";
                    log(msg);
                    onAdFailedToLoad(3, msg);
                    return;
                }
                // Only the first ad is kept; the interval below is scaled from seconds, so 30
                // becomes 30000.
                mTTBannerAd = ads.get(0);
                // The SDK takes the rotation interval in milliseconds.
                mTTBannerAd.setSlideIntervalTime(refreshInterval * 1000);
                mTTBannerAd.setExpressInteractionListener(new HgTTBannerAdInteractionCallback());
                // The load is not reported yet; rendering leads to onRenderSuccess, which
                // completes it.
                mTTBannerAd.render();
            }
        });
    }

    @Override
    public View getBannerView() {
        return mTTBannerView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
            // Clearing the field makes a second destroy do nothing.
            mTTBannerAd = null;
        }
    }

    class HgTTBannerAdInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            HgTTBannerAd.super.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            HgTTBannerAd.super.onAdOpened();
        }

        /**
         * A render success is what completes the load: it stores the view, sets the flag and then
         * notifies, in that order.
         */
        @Override
        public void onRenderSuccess(View view, float width, float height) {
            mTTBannerView = view;
            mAdLoaded = true;
            HgTTBannerAd.super.onAdLoaded(HgTTBannerAd.this);
        }
    }
}
