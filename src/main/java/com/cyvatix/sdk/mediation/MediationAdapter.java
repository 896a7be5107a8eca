package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;

/**
 * Starts one network's SDK with the keys of the init bundle and answers through the callback.
 */
public abstract class MediationAdapter {

    public abstract void initialize(@NonNull Activity activity, Bundle bundle,
                                    MediationInitializationCallback callback);
}
