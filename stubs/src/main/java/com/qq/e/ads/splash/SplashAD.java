// Stand-in for GDT's (优量汇) SplashAD: fetches a placeholder splash and shows it, with its skip
// button, in the given container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.cyvatix.stubs.StubAdNetworks;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        // Every load expires a fixed 30 minutes later by SystemClock.elapsedRealtime, while the
        // SDK's expiry varies per ad.
        StubAdNetworks.answer(StubAdNetworks.GDT, posId, msg -> listener.onNoAD(new AdError(4001, msg)),
                () -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        container.addView(StubAdNetworks.adView(context, StubAdNetworks.GDT, listener::onADPresent,
                listener::onADClicked, listener::onADDismissed));
    }
}
