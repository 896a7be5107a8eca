package com.cyvatix.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyvatix.sdk.log.Logger;

/**
 * One ad of one network. The mediation layer tags it with its slot and request id; the adapter
 * loads it and reports through the callbacks of its format.
 */
public abstract class MediationAd {
    private Object tag;
    private String requestId;
    /**
     * Set by the adapter once its network has delivered an ad.
     */
    protected boolean mAdLoaded;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Adapters call this first, then request their network's ad with the keys of optionsBundle.
     */
    public void loadAd(@NonNull Activity activity, Bundle optionsBundle) {
        mAdLoaded = false;
    }

    public boolean isAdLoaded() {
        return mAdLoaded;
    }

    public void log(String msg) {
        Logger.debug(getClass().getSimpleName() + ": " + msg);
    }
}
