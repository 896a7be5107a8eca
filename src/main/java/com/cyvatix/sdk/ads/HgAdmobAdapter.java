/*
 * Initialises the Google Mobile Ads SDK for the mediation layer, optionally registering test
 * device ids from the bundle first, and reports onSuccess to the callback once MobileAds signals
 * that initialisation is complete.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Starts the Google Mobile Ads SDK (app id from the manifest) with the bundle's "testDevices".
 */
public class HgAdmobAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        // A missing or empty "testDevices" list leaves the request configuration untouched. The
        // configuration is set before initialize so the test ids already apply to the first ad
        // requests.
        ArrayList<String> testDevices = bundle.getStringArrayList("testDevices");
        if (testDevices != null && !testDevices.isEmpty()) {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(testDevices)
                    .build());
        }
        // The application context is used rather than the activity, and onSuccess is given this
        // adapter instance.
        MobileAds.initialize(activity.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                callback.onSuccess(HgAdmobAdapter.this);
            }
        });
    }
}
