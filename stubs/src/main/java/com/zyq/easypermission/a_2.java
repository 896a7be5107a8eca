// Stand-in for the EasyPermission library (com.zyq.easypermission): hands the Activity's permission results to the pending request.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private int requestCode;
    private c callback;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Keeps the request that EasyPermission has just sent; a newer one replaces it. */
    void b(int requestCode, c callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * Answers the pending request once; results for any other request code are ignored. Empty
     * results mean the request was interrupted and count as denied.
     */
    public void a(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (callback == null || requestCode != this.requestCode) {
            return;
        }
        c callback = this.callback;
        this.callback = null;
        List<String> denied = new ArrayList<>();
        boolean forever = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // No rationale left to show means the user chose "don't ask again".
                forever |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            callback.a(requestCode);
        } else if (!forever || !callback.a(requestCode, denied)) {
            callback.b(requestCode, denied);
        }
    }
}
