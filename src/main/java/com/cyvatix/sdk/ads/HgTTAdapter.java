/*
 * Starts TTAdSdk with a config built from the bundle's app id and name and passes its asynchronous
 * result to the mediation callback. On failure the SDK's code and message are formatted into one
 * string, logged and passed on.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;

/**
 * Starts TTAdSdk with the bundle's "appId" and "appName".
 */
public class HgTTAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(bundle.getString("appId"))
                .appName(bundle.getString("appName"))
                .build();
        // The result comes through InitCallback, so onSuccess or onFailure can run after
        // initialize returns.
        TTAdSdk.init(activity.getApplicationContext(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                callback.onSuccess(HgTTAdapter.this);
            }

            @Override
            public void fail(int code, String msg) {
                // For example, code 4000 with message "bad id" yields the text with 4000 and "bad
                // id" filled into the two placeholders.
                String error = String.format("TT 初始化失败，错误码：%d，%s", code, msg);
                Logger.error(error);
                callback.onFailure(error);
            }
        });
    }
}
