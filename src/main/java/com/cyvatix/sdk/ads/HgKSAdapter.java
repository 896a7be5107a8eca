/*
 * Builds a KsAdSDK config from the bundle and hands the result of the synchronous init straight to
 * the callback, so success or failure is reported before initialize returns.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Starts KsAdSDK with the bundle's "appId", "appName" and "debug"; it answers at once.
 */
public class HgKSAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        // Missing keys give null ids and a false debug flag, because those are Bundle's defaults
        // for absent keys.
        SdkConfig config = new SdkConfig.Builder()
                .appId(bundle.getString("appId"))
                .appName(bundle.getString("appName"))
                .debug(bundle.getBoolean("debug"))
                .build();
        // init returns a boolean, so each call reaches exactly one of onSuccess or onFailure.
        if (KsAdSDK.init(activity.getApplicationContext(), config)) {
            callback.onSuccess(this);
        } else {
            String error = "KS 初始化失败";
            Logger.error(error);
            callback.onFailure(error);
        }
    }
}
