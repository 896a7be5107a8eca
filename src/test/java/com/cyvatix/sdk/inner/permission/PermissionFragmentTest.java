/*
 * Tests PermissionFragment directly. Each test attaches a fresh fragment to the activity,
 * registers a callback that appends one token per answer, starts a request for the phone and
 * storage permissions, and then feeds results in by hand. The results passed in always say denied,
 * so the answers show the fragment deciding from the current permission state and each
 * permission's rationale, not from those results.
 */
package com.cyvatix.sdk.inner.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.cyvatix.sdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class PermissionFragmentTest extends SdkTestBase {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both results say denied in every test; only the shadow's permission state differs between
     * them.
     */
    private static final int[] RESULTS = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    /** PermissionFragment's request code. */
    private static final int CODE = 0x42;

    /**
     * Tokens append in call order, so the whole string checks both which answers came and their
     * sequence.
     */
    private final StringBuilder answers = new StringBuilder();

    private PermissionFragment startRequest() {
        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment at once, so it is part of the activity before the
        // callback is set and the request starts.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        fragment.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.append("granted;");
            }

            @Override
            public void onDenied() {
                answers.append("denied;");
            }

            @Override
            public void onDeniedForever() {
                answers.append("forever;");
            }
        });
        // The request starts only after the callback is set, so no answer can be lost.
        fragment.startRequest(activity, PERMISSIONS);
        return fragment;
    }

    /** The answer comes from the permissions as they now stand, not from the results passed in. */
    @Test
    public void grantedWhenEveryPermissionIsNowHeld() {
        PermissionFragment fragment = startRequest();

        // Nothing was denied in the shadow, so every permission is held and the answer is granted,
        // despite the denied results.
        fragment.onRequestPermissionsResult(CODE, PERMISSIONS, RESULTS);

        assertEquals("granted;", answers.toString());
    }

    /** One answer a permission: denied while it may be asked again, else denied forever. */
    @Test
    public void deniedAnswersFollowEachPermissionsRationale() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        packageManager.setShouldShowRequestPermissionRationale(PERMISSIONS[1], false);
        PermissionFragment fragment = startRequest();

        // A result for request code 1 is not this request's and draws no answer.
        fragment.onRequestPermissionsResult(1, PERMISSIONS, RESULTS);
        assertEquals("", answers.toString());
        fragment.onRequestPermissionsResult(CODE, PERMISSIONS, RESULTS);

        // One token per denied permission, in array order: the first still has a rationale, so it
        // is denied; the second has none, so it is denied forever.
        assertEquals("denied;forever;", answers.toString());
    }

    /** A permission the user granted draws no answer, though it has no rationale to show. */
    @Test
    public void onlyTheDeniedPermissionIsAnswered() {
        // Only the storage permission is denied; the phone permission stays held.
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS[1]);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        PermissionFragment fragment = startRequest();

        fragment.onRequestPermissionsResult(CODE, PERMISSIONS, RESULTS);

        assertEquals("denied;", answers.toString());
    }
}
