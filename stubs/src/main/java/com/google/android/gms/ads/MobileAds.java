// Stand-in for Google Mobile Ads' (AdMob) MobileAds: starts the network with the app id of the
// manifest meta-data (see com.cyvatix.stubs.StubAdNetworks).
package com.google.android.gms.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cyvatix.stubs.StubAdNetworks;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static final String APPLICATION_ID = "com.google.android.gms.ads.APPLICATION_ID";

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Always completes; without the manifest's app id the network stays unstarted and loads fail. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString(APPLICATION_ID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        StubAdNetworks.init(StubAdNetworks.ADMOB, appId);
        StubAdNetworks.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
