// Stand-in for the MSA OAID library (com.bun.miitmdid): answers an OAID derived from this device.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    /** Returned when JLibrary.InitEntry has not run; the listener is then not called. */
    public static final int INIT_ERROR_NO_ENTRY = 1;

    /**
     * Answers the listener at once and returns 0. The id is a name-based UUID of the Android id
     * and the build, so it stays the same on one device and differs between devices.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (JLibrary.context == null) {
            return INIT_ERROR_NO_ENTRY;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        final String oaid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        if (isLogOn) {
            Log.i("MdidSdkHelper", "OAID " + oaid);
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
