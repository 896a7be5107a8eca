// Stand-in for Pangle's (穿山甲) TTAdNative: loads each format, answering on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_CODE = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * Loads never reach a network here: onTimeout is never called and every failure carries the
     * same code, whereas Pangle can time out and reports varied codes.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.PANGLE, adSlot.getCodeId(), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.PANGLE, adSlot.getCodeId(), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.PANGLE, adSlot.getCodeId(), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }

    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.PANGLE, adSlot.getCodeId(), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot))));
    }
}
