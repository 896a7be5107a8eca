/*
 * Loads a Kuaishou full screen video through KsAdSDK's load manager and plays it on request.
 * loadAd accepts only an all-digit unit id and turns it into the scene's position id. The
 * anonymous load listener keeps the first returned ad, attaches the interaction callback, sets
 * mAdLoaded and reports the load. showAd plays the kept ad, and the interaction callback passes
 * start, click and dismiss to the base class.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou full screen video; the unit id is the SDK's numeric position id.
 */
public class HgKSFullScreenVideoAd extends MediationFullScreenVideoAd {
    /**
     * Holds the first ad of the latest successful load and stays null until one succeeds.
     */
    private KsFullScreenVideoAd mKsFullScreenVideoAd;

    @Override
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        super.loadAd(activity, optionsBundle);
        String adUnitId = optionsBundle.getString("adUnitId");
        // The digit check stops Long.parseLong below from throwing: "1234" passes and becomes
        // 1234L, while "ab12" or an empty id fails here with code 4.
        if (TextUtils.isEmpty(adUnitId) || !TextUtils.isDigitsOnly(adUnitId)) {
            String msg = "KS fullScreenVideoAd adUnitId无效：" + adUnitId;
            log(msg);
            onAdFailedToLoad(4, msg);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = String.format("KS fullScreenVideoAd 出错，错误码：%d，%s", code, message);
                log(msg);
                // SDK-reported errors use code 3, unlike the code 4 given for a rejected unit id.
                onAdFailedToLoad(3, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // A success callback with a null or empty list still counts as a failure and gets
                // the same code 3 as onError.
                if (adList == null || adList.isEmpty()) {
                    String msg = "KS fullScreenVideoAd 为空";
                    log(msg);
                    onAdFailedToLoad(3, msg);
                    return;
                }
                // Only the first ad is used; any others in the list are dropped.
                mKsFullScreenVideoAd = adList.get(0);
                mKsFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new HgKSFullScreenVideoAdInteractionCallback());
                // The ad and its callback are in place before the flag and onAdLoaded, so anything
                // that reacts to the load finds them ready.
                mAdLoaded = true;
                onAdLoaded(HgKSFullScreenVideoAd.this);
            }
        });
    }

    @Override
    public void showAd(@NonNull Activity activity, Bundle optionsBundle) {
        if (isAdLoaded()) {
            // A null play config keeps the SDK's defaults.
            mKsFullScreenVideoAd.showFullScreenVideoAd(activity, null);
        }
    }

    /**
     * Passes the SDK's playback events on through qualified super calls, which reach the base
     * class's event methods directly.
     */
    class HgKSFullScreenVideoAdInteractionCallback implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public void onVideoPlayStart() {
            HgKSFullScreenVideoAd.super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            HgKSFullScreenVideoAd.super.onAdClicked();
        }

        @Override
        public void onPageDismiss() {
            HgKSFullScreenVideoAd.super.onAdClosed();
        }
    }
}
