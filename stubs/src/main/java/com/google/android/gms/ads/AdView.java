// Stand-in for Google Mobile Ads' (AdMob) AdView: a banner view that fills itself with a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.cyvatix.stubs.StubAdNetworks;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The placeholder takes its size from its layout. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StubAdNetworks.answer(StubAdNetworks.ADMOB, adUnitId,
                msg -> adListener.onAdFailedToLoad(new LoadAdError(1, msg)), () -> {
                    removeAllViews();
                    addView(StubAdNetworks.adView(getContext(), StubAdNetworks.ADMOB, adListener::onAdImpression,
                            adListener::onAdClicked, null));
                    adListener.onAdLoaded();
                });
    }

    public void destroy() {
        removeAllViews();
    }
}
