// Stand-in for GDT's (优量汇) ADSize: the size asked for an express native ad, which the placeholder
// leaves to its layout.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
