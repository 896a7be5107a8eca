// Stand-in for Pangle's (穿山甲) TTSplashAd: a placeholder splash view with its own skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.cyvatix.stubs.StubAdNetworks;

public class TTSplashAd {
    private final View splashView;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        /**
         * There is no countdown here, so onAdTimeOver never runs and only the close button ends
         * the ad.
         */
        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        splashView = StubAdNetworks.adView(context, StubAdNetworks.PANGLE,
                () -> listener.onAdShow(getSplashView(), 0),
                () -> listener.onAdClicked(getSplashView(), 0),
                () -> listener.onAdSkip());
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
