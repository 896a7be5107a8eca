// Stand-in for Kuaishou's (快手联盟) KsRewardVideoAd: a placeholder shown in a dialog that grants the
// reward when it is closed.
package com.kwad.sdk.api;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.KS, listener::onVideoPlayStart, listener::onAdClicked,
                () -> {
                    listener.onRewardVerify();
                    listener.onPageDismiss();
                });
    }
}
