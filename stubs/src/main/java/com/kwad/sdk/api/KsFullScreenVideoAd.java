// Stand-in for Kuaishou's (快手联盟) KsFullScreenVideoAd: a placeholder shown in a dialog.
package com.kwad.sdk.api;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();
    }

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, while the SDK applies its options to playback.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.KS, listener::onVideoPlayStart, listener::onAdClicked,
                listener::onPageDismiss);
    }
}
