// Stand-in for Google Mobile Ads' (AdMob) FullScreenContentCallback: full screen ad events, each
// ignored unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
