/*
 * Reports a full-screen video ad's opening, closing and clicks, and its load failures and other
 * errors, each with a code and message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgFullScreenVideoCallback {

    void onAdOpened();
    void onAdClosed();
    void onAdClicked();
    void onAdFailedToLoad(int code, String msg);
    void onError(int code, String msg);
}
