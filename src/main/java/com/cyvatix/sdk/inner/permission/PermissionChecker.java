/*
 * Finds which of the given permissions the activity has not been granted yet.
 */
package com.cyvatix.sdk.inner.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    /**
     * 返回尚未授予的权限。Android 6.0 以下权限在安装时授予，返回空列表。
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // checkSelfPermission exists only from API 23, so this guard also keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        // Keeps the input order, and repeats a duplicate that is denied. An empty array gives an
        // empty list.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
