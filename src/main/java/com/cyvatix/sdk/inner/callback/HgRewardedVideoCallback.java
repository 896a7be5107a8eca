/*
 * Reports a rewarded video's opening, reward, clicks and closing, and its load failures and other
 * errors, each with a code and message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgRewardedVideoCallback {

    void onAdOpened();
    void onAdClosed();
    void onAdRewarded();
    void onAdClicked();
    void onAdFailedToLoad(int code, String msg);
    void onError(int code, String msg);
}
