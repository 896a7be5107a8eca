/*
 * Detects the ROM once, on the first call of either getter. The name and version are cached in
 * static fields. Both getters run the same synchronized load, so they always return values from
 * the same detection.
 */
package com.cyvatix.sdk.inner.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统界面（ROM）的名称和版本，读取各厂商写入的系统属性。都没有时为 "android" 和系统版本号。
 */
public class OSUtils {

    /**
     * 系统属性名和对应的 ROM 名称
     */
    private static final String[][] ROM_PROPERTIES = {
            {"ro.miui.ui.version.name", "MIUI"},
            {"ro.build.version.emui", "EMUI"},
            {"ro.build.version.opporom", "ColorOS"},
            {"ro.vivo.os.version", "Funtouch"},
            {"ro.smartisan.version", "Smartisan"},
    };

    private static String uiName;
    private static String uiVersion;

    public static String getUiName() {
        load();
        return uiName;
    }

    public static String getUiVersion() {
        load();
        return uiVersion;
    }

    /**
     * Synchronized so two first calls cannot interleave writes. Every path sets uiName to a
     * non-null value, so each later call returns at once.
     */
    private static synchronized void load() {
        if (uiName != null) {
            return;
        }
        // The table order decides ties: the first property with a non-empty value wins, and later
        // entries are not read.
        for (String[] rom : ROM_PROPERTIES) {
            // Reads through reflection; an absent property or any failure gives "", so detection
            // moves on to the next entry.
            String version = getSystemProperty(rom[0]);
            if (!TextUtils.isEmpty(version)) {
                uiName = rom[1];
                uiVersion = version;
                return;
            }
        }
        // 魅族只在显示版本号里写明 Flyme
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            uiName = "Flyme";
            uiVersion = Build.DISPLAY;
            return;
        }
        // The fallback when no vendor marker is found: the name "android" and the Android release
        // string.
        uiName = "android";
        uiVersion = Build.VERSION.RELEASE;
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection. Any failure
     * reads as an empty value.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // Passes "" as the default, so a property that is not set reads as empty instead of
            // null.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
