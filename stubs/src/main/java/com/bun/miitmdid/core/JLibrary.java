// Stand-in for the MSA OAID library (com.bun.miitmdid, not served by any registry): its start-up entry.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /** The context kept at start-up; MdidSdkHelper refuses to answer before it is set. */
    static Context context;

    public static void InitEntry(Context base) {
        Context app = base.getApplicationContext();
        context = app != null ? app : base;
    }
}
