/*
 * Loads one GDT express native ad and reports it loaded only after its view has rendered: the
 * listener receives the views, keeps the first and calls render, and onRenderSuccess sets
 * mAdLoaded and forwards onAdLoaded. Between delivery and render success, getNativeAdView already
 * returns the view, so mAdLoaded, not the view, is what shows readiness. destroy releases the view
 * and returns getNativeAdView to null.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationNativeAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * GDT express native ad, loaded once its view has rendered.
 */
public class HgGDTNativeAd extends MediationNativeAd {
    private NativeExpressADView mGDTNativeView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        // An empty or absent "adUnitId" fails the load with code 4 before any request is made.
        String adUnitId = optionsBundle.getString("adUnitId");
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "GDT nativeAd adUnitId为空";
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        // An absent "width" or "height" reads as 0 from Bundle.getInt.
        ADSize adSize = new ADSize(optionsBundle.getInt("width"), optionsBundle.getInt("height"));
        // loadAD(1) requests a single ad. The NativeExpressAD object itself is not kept; only the
        // view it delivers is.
        new NativeExpressAD(activity, adSize, adUnitId, new HgGDTNativeADListener()).loadAD(1);
    }

    @Override
    public View getNativeAdView() {
        return mGDTNativeView;
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        if (mGDTNativeView != null) {
            mGDTNativeView.destroy();
            mGDTNativeView = null;
        }
    }

    class HgGDTNativeADListener implements NativeExpressAD.NativeExpressADListener {

        @Override
        public void onNoAD(AdError error) {
            // GDT load errors are passed on with code 3, while code 4 is kept for a missing unit
            // id.
            String msg = String.format("GDT nativeAd 出错，错误码：%d，%s", error.getErrorCode(), error.getErrorMsg());
            log(msg);
            HgGDTNativeAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> views) {
            // A null or empty delivery is treated as a load failure with code 3, the same as
            // onNoAD.
            if (views == null || views.isEmpty()) {
                String msg = "GDT nativeAd 为空";
                log(msg);
                HgGDTNativeAd.super.onAdFailedToLoad(3, msg);
                return;
            }
            // Only the first view is kept and rendered; onAdLoaded waits for onRenderSuccess
            // rather than being reported here.
            mGDTNativeView = views.get(0);
            mGDTNativeView.render();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            // mAdLoaded is set before the base callback, so the ad already counts as loaded while
            // that callback runs.
            mAdLoaded = true;
            HgGDTNativeAd.super.onAdLoaded(HgGDTNativeAd.this);
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            // Exposure is what reports the native ad as opened.
            HgGDTNativeAd.super.onAdOpened();
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            HgGDTNativeAd.super.onAdClicked();
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            HgGDTNativeAd.super.onAdClosed();
        }
    }
}
