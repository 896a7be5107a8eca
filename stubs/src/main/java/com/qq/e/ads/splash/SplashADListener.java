// Stand-in for GDT's (优量汇) SplashADListener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Lacks the real onADTick and onADExposure callbacks.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADLoaded(long expireTimestamp);
}
