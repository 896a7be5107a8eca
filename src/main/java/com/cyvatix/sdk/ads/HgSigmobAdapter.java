/*
 * Starts the Sigmob SDK with a WindAdOptions built from the bundle's credentials and reports the
 * synchronous boolean result straight to the callback, logging a failure first.
 */
package com.cyvatix.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

/**
 * Starts the Sigmob SDK with the bundle's "appId" and "appKey"; it answers at once.
 */
public class HgSigmobAdapter extends MediationAdapter {

    @Override
    public void initialize(@NonNull Activity activity, Bundle bundle, MediationInitializationCallback callback) {
        WindAdOptions options = new WindAdOptions(bundle.getString("appId"), bundle.getString("appKey"));
        // startWithOptions returns at once, so the callback fires before initialize returns, with
        // exactly one of its two methods.
        if (WindAds.sharedAds().startWithOptions(activity.getApplicationContext(), options)) {
            callback.onSuccess(this);
        } else {
            String error = "Sigmob 初始化失败";
            Logger.error(error);
            callback.onFailure(error);
        }
    }
}
