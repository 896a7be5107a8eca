/*
 * Callback for an SDK call that either succeeds or fails with a code and message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgAdCallBack {

    void onSuccess();
    void onFailed(int code, String msg);
}
