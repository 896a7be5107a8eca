/*
 * Receives a native ad's view once it loads, or a load failure with its code and message.
 */
package com.cyvatix.sdk.inner.callback;

import android.view.View;

public interface HgNativeAdCallback {

    void onAdLoaded(View view);
    void onAdFailedToLoad(int code, String msg);
}
