// Stand-in for GDT's (优量汇) UnifiedBannerView: a view that fills itself with a placeholder banner,
// closable by its "关闭" button.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cyvatix.stubs.StubAdNetworks;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** The placeholder shows the same ad throughout, so there is nothing to refresh. */
    public void setRefresh(int refreshTime) {
    }

    public void loadAD() {
        StubAdNetworks.answer(StubAdNetworks.GDT, posId, msg -> listener.onNoAD(new AdError(4001, msg)), () -> {
            removeAllViews();
            addView(StubAdNetworks.adView(getContext(), StubAdNetworks.GDT, listener::onADExposure,
                    listener::onADClicked, listener::onADClosed));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
