// Stand-in for Google Mobile Ads' (AdMob) RewardItem: the reward earned, whose amount and type the
// callers don't read.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
