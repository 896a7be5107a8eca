// Stand-in for Mintegral's BannerSize: a banner size, which the placeholder leaves to its layout.
package com.mbridge.msdk.out;

public class BannerSize {
    /** A size the developer sets in dp. */
    public static final int DEV_SET_TYPE = 5;

    public BannerSize(int sizeType, int width, int height) {
    }
}
