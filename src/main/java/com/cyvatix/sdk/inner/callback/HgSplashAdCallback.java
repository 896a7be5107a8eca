/*
 * Reports a splash ad's opening, clicks and closing, or a load failure with code and message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgSplashAdCallback {

    void onAdFailedToLoad(int code, String msg);
    void onAdOpened();
    void onAdClicked();
    void onAdClosed();
}
