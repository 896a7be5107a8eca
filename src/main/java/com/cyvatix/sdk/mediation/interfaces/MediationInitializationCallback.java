/*
 * Result of initialising a mediation adapter: either the adapter itself, or an error message.
 */
package com.cyvatix.sdk.mediation.interfaces;

import com.cyvatix.sdk.mediation.MediationAdapter;

public interface MediationInitializationCallback {

    void onSuccess(MediationAdapter adapter);

    void onFailure(String error);
}
