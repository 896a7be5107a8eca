/*
 * Listener for a payment outcome: success with its order id, cancel, or failure with a code and a
 * message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgPayCallBack {

    void onSuccess(String orderId);

    void onCancel();

    void onFailed(int code, String msg);
}
