// Stand-in for the EasyPermission library (com.zyq.easypermission, not served by any registry): checks and asks for runtime permissions.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared builder: b().a(code).a(activity).a(permissions).a(callback).a() sends a request,
 * whose answer comes back through a_2.
 */
public class EasyPermission {

    private static final EasyPermission INSTANCE = new EasyPermission();

    private int requestCode;
    private Activity activity;
    private String[] permissions = new String[0];
    private c callback;

    public static EasyPermission b() {
        return INSTANCE;
    }

    /** True when every permission is granted; below Android 6.0 they are granted at install. */
    public boolean a(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    public EasyPermission a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EasyPermission a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission a(c callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Asks the system with Activity.requestPermissions. When nothing is missing the callback is
     * answered at once as granted. The builder is cleared for the next request.
     */
    public void a() {
        Activity activity = this.activity;
        String[] permissions = this.permissions;
        c callback = this.callback;
        this.activity = null;
        this.permissions = new String[0];
        this.callback = null;
        if (denied(activity, permissions).isEmpty()) {
            callback.a(requestCode);
            return;
        }
        a_2.a().b(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
