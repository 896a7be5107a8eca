/*
 * Reports an interstitial ad's opening, closing and clicks, or a load failure with code and
 * message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgInterstitialAdCallback {

    void onAdOpened();
    void onAdClosed();
    void onAdClicked();
    void onAdFailedToLoad(int code, String msg);
}
