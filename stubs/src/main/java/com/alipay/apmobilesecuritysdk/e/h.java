// Stand-in for Alipay's security SDK internals (not served by any registry): stored times and the refresh interval, in SharedPreferences.
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;
import android.content.SharedPreferences;

public class h {

    private static final String PREFS = "apsecuritysdk_times";

    /** The refresh interval in ms; one day unless a value is stored. */
    public static long a(Context context) {
        return prefs(context).getLong("refreshInterval", 86400000L);
    }

    /** The time (ms) stored for key; 0 when none is. */
    public static long h(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    /** Stores the time (ms) for key. */
    public static void h(Context context, String key, long time) {
        prefs(context).edit().putLong(key, time).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
