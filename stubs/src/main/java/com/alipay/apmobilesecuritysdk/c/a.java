// Stand-in for Alipay's security SDK internals (not served by any registry): its error log.
package com.alipay.apmobilesecuritysdk.c;

import android.util.Log;

public class a {

    public static void a(Throwable t) {
        Log.w("apsecuritysdk", t);
    }
}
