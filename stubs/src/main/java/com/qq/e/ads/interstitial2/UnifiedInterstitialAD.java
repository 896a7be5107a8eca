// Stand-in for GDT's (优量汇) UnifiedInterstitialAD: a placeholder interstitial or full screen ad
// shown in a dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAdNetworks.answer(StubAdNetworks.GDT, posId, msg -> listener.onNoAD(new AdError(4001, msg)),
                listener::onADReceive);
    }

    /**
     * This loads the same placeholder as the interstitial, while the SDK loads a full screen video
     * ad.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.GDT, listener::onADOpened, listener::onADClicked,
                listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }
}
