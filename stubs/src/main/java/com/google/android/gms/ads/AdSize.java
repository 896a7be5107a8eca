// Stand-in for Google Mobile Ads' (AdMob) AdSize: a banner size, which the placeholder leaves to its
// layout.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
