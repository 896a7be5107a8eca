/*
 * Adapts the TT splash ad SDK to the mediation splash contract. loadAd reads the unit id and the
 * image size from the options bundle and asks the SDK for a splash ad. The load callback stores
 * the returned splash view and sets mAdLoaded before it reports success to the base class. showAd
 * then puts that view into the base class's mSplashContainer, and an interaction listener turns
 * click, show, skip and time-over into the base class's clicked, opened and closed events.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cyvatix.sdk.mediation.MediationSplashAd;

public class HgTTSplashAd extends MediationSplashAd {
    /**
     * Set only in onSplashAdLoad; showAd adds it to the container, so it is null until a load
     * succeeds.
     */
    private View mTTSplashView;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        // The width and height fall back to 1080 and 1920 when the bundle has no such keys.
        int adImageWidth = optionsBundle.getInt("width", 1080);
        int adImageHeight = optionsBundle.getInt("height", 1920);
        if (TextUtils.isEmpty(adUnitId)) {
            String msg = "TT splashAd adUnitId为空";
            log(msg);
            // A missing unit id fails with code 4, while every SDK-side failure in the load
            // callback uses code 3, so the code tells a setup error from a load error.
            onAdFailedToLoad(4, msg);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adImageWidth, adImageHeight)
                .build();
        // The result arrives later through HgTTSplashAdLoadCallback; loadAd returns before any ad
        // is ready.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new HgTTSplashAdLoadCallback());
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.showAd(activity, optionsBundle);
        // When no ad is loaded, only the base showAd runs and the container is left as it was.
        if (isAdLoaded()) {
            // Clearing first means a second call still leaves exactly one splash view in the
            // container.
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(mTTSplashView);
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.TESTS)
    public void showAd(@NonNull Activity activity) {
        super.showAd(activity);
    }

    @Override
    public boolean isAdLoaded() {
        return mAdLoaded;
    }

    // 创建一个开屏广告请求回调
    class HgTTSplashAdLoadCallback implements TTAdNative.SplashAdListener {

        @Override
        public void onError(int code, String message) {
            String msg = String.format("TT splashAd 出错，错误码：%d，%s", code, message);
            log(msg);
            HgTTSplashAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onTimeout() {
            String msg = "TT splashAd 超时";
            log(msg);
            HgTTSplashAd.super.onAdFailedToLoad(3, msg);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad is treated like an SDK error and reported with code 3.
            if (ad == null) {
                String msg = "TT splashAd 为空";
                log(msg);
                HgTTSplashAd.super.onAdFailedToLoad(3, msg);
                return;
            }
            HgTTSplashAd.this.mAdLoaded = true;

            //聚合splash广告使用方法，获取splash广告的view。
            mTTSplashView = ad.getSplashView();
            ad.setSplashInteractionListener(new HgTTSplashAdInteractionCallback());
            // Reported last, so a caller that shows the ad from this callback finds it ready.
            HgTTSplashAd.super.onAdLoaded(HgTTSplashAd.this);
        }
    }

    class HgTTSplashAdInteractionCallback implements TTSplashAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            HgTTSplashAd.super.onAdClicked();
        }

        @Override
        public void onAdShow(View view, int type) {
            HgTTSplashAd.super.onAdOpened();
        }

        @Override
        public void onAdSkip() {
            // A skip and the end of the countdown both become onAdClosed, so listeners cannot tell
            // them apart.
            HgTTSplashAd.super.onAdClosed();
        }

        @Override
        public void onAdTimeOver() {
            HgTTSplashAd.super.onAdClosed();
        }
    }
}
