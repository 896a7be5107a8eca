/*
 * Initialises the GDT SDK in two steps: initWithoutStart registers the app id, then start runs.
 * The outcome goes to the mediation callback as onSuccess with this adapter, or, after the error
 * is logged, as onFailure with a message carrying the exception's text.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts GDTAdSdk with the bundle's "appId".
 */
public class HgGDTAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        // An absent "appId" is passed on as null, since Bundle.getString returns null for a
        // missing key.
        GDTAdSdk.initWithoutStart(activity.getApplicationContext(), bundle.getString("appId"));
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                callback.onSuccess(HgGDTAdapter.this);
            }

            @Override
            public void onStartFailed(Exception e) {
                String error = "GDT 初始化失败，" + e.getMessage();
                Logger.error(error);
                callback.onFailure(error);
            }
        });
    }
}
