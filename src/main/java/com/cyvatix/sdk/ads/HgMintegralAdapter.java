/*
 * Starts the Mintegral SDK from the bundle's credentials and passes on its asynchronous outcome.
 * The SDK listener calls the mediation callback's onSuccess, or logs the SDK's error text and
 * passes it to onFailure.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

/**
 * Starts the Mintegral SDK with the bundle's "appId" and "appKey".
 */
public class HgMintegralAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // The SDK turns the id and key into its own configuration map, which init then takes.
        Map<String, String> configs = sdk.getMBConfigurationMap(bundle.getString("appId"), bundle.getString("appKey"));
        // The result comes through the listener, so the callback can fire after initialize has
        // already returned.
        sdk.init(configs, activity.getApplicationContext(), new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                callback.onSuccess(HgMintegralAdapter.this);
            }

            @Override
            public void onInitFail(String errorMsg) {
                // The SDK's message is appended so the logged and reported error keep its detail.
                String error = "Mintegral 初始化失败，" + errorMsg;
                Logger.error(error);
                callback.onFailure(error);
            }
        });
    }
}
