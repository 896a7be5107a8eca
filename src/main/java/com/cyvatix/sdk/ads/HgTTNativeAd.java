/*
 * Wraps a TTAdSdk native express ad in the mediation native contract. loadAd requests ads at the
 * width and height given in the bundle and renders the first result. Failures reach
 * onAdFailedToLoad with code 4 for a missing unit id and code 3 otherwise. The rendered view is
 * stored when rendering succeeds, and the caller then takes it from getNativeAdView and places it
 * itself, since this class has no showAd.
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
import com.cyvatix.sdk.mediation.MediationNativeAd;

import java.util.List;

/**
 * TTAdSdk express native ad, loaded once its view has rendered.
 */
public class HgTTNativeAd extends MediationNativeAd {
    private TTNativeExpressAd mTTNativeAd;
    /**
     * Stays null until onRenderSuccess, so getNativeAdView returns null before a successful
     * render.
     */
    private View mTTNativeView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT nativeAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(optionsBundle.getInt("width"), optionsBundle.getInt("height"))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("TT nativeAd 出错，错误码：%d，%s", code, message);
                log(msg);
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    String msg = "TT nativeAd 为空";
                    log(msg);
                    onAdFailedToLoad(3, msg);
                    return;
                }
                // Only the first ad is kept; it is rendered, and later destroyed, through this
                // field.
                mTTNativeAd = ads.get(0);
                mTTNativeAd.setExpressInteractionListener(new HgTTNativeAdInteractionCallback());
                mTTNativeAd.render();
            }
        });
    }

    @Override
    public View getNativeAdView() {
        return mTTNativeView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mTTNativeAd != null) {
            // The TTAdSdk ad is released and the field cleared, so a second destroy does nothing.
            mTTNativeAd.destroy();
            mTTNativeAd = null;
        }
    }

    class HgTTNativeAdInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            HgTTNativeAd.super.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            HgTTNativeAd.super.onAdOpened();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // The view is stored before the load is reported, so getNativeAdView already returns
            // it inside any onAdLoaded handler.
            mTTNativeView = view;
            mAdLoaded = true;
            HgTTNativeAd.super.onAdLoaded(HgTTNativeAd.this);
        }
    }
}
