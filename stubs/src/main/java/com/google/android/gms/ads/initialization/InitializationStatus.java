// Stand-in for Google Mobile Ads' (AdMob) InitializationStatus: the stand-in has no mediation
// adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
