package com.cyvatix.sdk.inner.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyvatix.sdk.CyvaTixApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device values for the request fields. None of them throws: a value the app may not read, for a
 * missing permission or on a newer Android, comes back empty.
 */
public class DeviceInfoUtils {

    private static String brand;
    private static String model;
    private static String osVersion;

    /**
     * 品牌和型号，不需要 Context
     */
    public static void loadDeviceInfo() {
        brand = Build.BRAND;
        model = Build.MODEL;
    }

    /**
     * 系统版本号，不需要 Context
     */
    public static void loadSystemInfo() {
        osVersion = Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        if (brand == null) {
            loadDeviceInfo();
        }
        return brand;
    }

    public static String getModel() {
        if (model == null) {
            loadDeviceInfo();
        }
        return model;
    }

    public static String getOsVersion() {
        if (osVersion == null) {
            loadSystemInfo();
        }
        return osVersion;
    }

    /**
     * The IMEI where the app may read it, else the Android id, else an id named from the build.
     */
    public static String getDeviceId(Activity activity) {
        String id = getImei(activity);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(activity);
        }
        if (TextUtils.isEmpty(id)) {
            String build = Build.MANUFACTURER + Build.BRAND + Build.MODEL + Build.FINGERPRINT;
            id = UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return id;
    }

    /**
     * 设备描述，如 "Xiaomi MI 9; Android 10; 1080x2340"
     */
    public static String getDeviceInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return getBrand() + " " + getModel() + "; Android " + getOsVersion() + "; "
                + metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * "1" when the active network is Wi-Fi, else "0".
     */
    public static String getWifiFlag(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "0";
        } catch (SecurityException e) {
            return "0";
        }
    }

    /**
     * From Android 10 only system apps may read the IMEI, so it is "" there, as it is without
     * READ_PHONE_STATE.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The OAID that CyvaTixApplication fetched at start; "" until it has arrived.
     */
    public static String getOaid(Context context) {
        return CyvaTixApplication.getOaid();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 模拟器的系统指纹、硬件名或运营商名带有固定标记
     */
    public static boolean isEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || Build.PRODUCT.startsWith("sdk")) {
            return true;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && "Android".equals(manager.getNetworkOperatorName());
    }
}
