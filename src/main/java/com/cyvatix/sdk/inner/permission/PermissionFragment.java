package com.cyvatix.sdk.inner.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

@SuppressLint("ValidFragment")
public class PermissionFragment extends Fragment {
    private PermissionCallback callback;
    private Activity activity;
    private static final int PERMISSION_CODE = 0x42;

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the fragment, with its callback, survives a configuration change while the
        // permission dialog is open; the result is checked against the activity it is attached to.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Drops the references so the retained fragment does not keep the activity alive after it
        // is destroyed.
        activity = null;
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CODE) {
            // The outcome comes from re-checking the current permission state, not from
            // grantResults.
            List<String> deniedPermissions = PermissionChecker.getDeniedPermissions(getActivity(), permissions);
            if (deniedPermissions.size() > 0) {
                handleDenied(deniedPermissions.toArray(new String[0]));
            } else {
                notifyGranted();
            }
        }
    }

    public void startRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M nothing is requested, so neither callback method is ever called.
            requestPermissions(permissions, PERMISSION_CODE);
        }
    }

    private void notifyGranted() {
        if (callback != null) callback.onGranted();
    }

    private void handleDenied(String[] permissions) {
        boolean showRational = false;
        // The callback is called once per denied permission, so a request for several
        // permissions can report denial several times.
        for (int i = 0; i < permissions.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showRational = shouldShowRequestPermissionRationale(permissions[i]);
                // No rationale to show means the user chose "don't ask again"
                if (!showRational) {
                    callback.onDeniedForever();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
