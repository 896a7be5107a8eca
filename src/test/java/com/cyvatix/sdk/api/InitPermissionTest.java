/*
 * Drives SDK init through its permission step under Robolectric shadows. Each test sets whether
 * the phone and storage permissions are held and whether a rationale would show, starts adInitial,
 * and then feeds permission results into the SDK by hand. Two counters make the checks possible:
 * the init requests the test server had received before the start, and the callback answers since.
 * Together they show whether init held back while the request was pending and afterwards reached
 * the server just once.
 */
package com.cyvatix.sdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Init asks for the phone and storage permissions first; whatever the answer, it then goes on to
 * the server exactly once.
 */
public class InitPermissionTest extends SdkTestBase {

    /**
     * Path under which the test server records init requests; comparing its count before and after
     * a start shows whether init reached the server.
     */
    private static final String INIT_PATH = "sdk/game/init/";
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private final HgSdk sdk = CyvaTixChannelSDK.getInstance();
    /**
     * onSuccess and onFailed both count, since these tests check that init went on, not how it
     * ended; the counter is read by waitFor from the test body.
     */
    private final AtomicInteger answers = new AtomicInteger();
    /**
     * Snapshot taken in startInit, so init requests from setup or earlier starts are not counted.
     */
    private int initsBefore;

    /**
     * Sets what the package manager shadow reports from shouldShowRequestPermissionRationale, for
     * both permissions at once.
     */
    private void showRationale(boolean show) {
        for (String permission : PERMISSIONS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    private void startInit() {
        // Read before adInitial, so the baseline cannot include the request this start may send.
        initsBefore = server.received(INIT_PATH).size();
        sdk.adInitial(activity, APP_ID, APP_KEY, new HgAdCallBack() {
            @Override
            public void onSuccess() {
                answers.incrementAndGet();
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.incrementAndGet();
            }
        });
    }

    /** The pending request: code 1001 for both permissions, with init held back until answered. */
    private void assertAskedAndWaiting() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Runs everything queued on the main looper first, so work that init posted has had its
        // chance before checking that nothing answered and no request went out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.get());
        assertEquals(initsBefore, server.received(INIT_PATH).size());
    }

    private void assertInitContinuedOnce() {
        // Waits for the first answer, then insists on exactly one answer and one new init request;
        // a second of either fails the test.
        waitFor(() -> answers.get() > 0);
        assertEquals(1, answers.get());
        assertEquals(initsBefore + 1, server.received(INIT_PATH).size());
    }

    @Test
    public void grantedPermissionsContinueInitWithoutAsking() {
        startInit();

        // No denial was set up in this test, so no permission request is recorded and init goes
        // straight on.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertInitContinuedOnce();
    }

    @Test
    public void permissionsGrantedWhenAskedContinueInitOnce() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        startInit();
        assertAskedAndWaiting();

        // The shadow is granted before the result is delivered, so the permission state the SDK
        // can read matches the results it is handed.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Results go through the SDK's own handler, as a game activity forwards them.
        sdk.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {GRANTED, GRANTED});
        // A repeated result for the answered request is ignored.
        sdk.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {GRANTED, GRANTED});

        assertInitContinuedOnce();
    }

    @Test
    public void deniedPermissionsStillContinueInitOnce() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        showRationale(true);
        startInit();
        assertAskedAndWaiting();

        // Results for another request code are not this request's.
        sdk.onRequestPermissionsResult(7, PERMISSIONS, new int[] {GRANTED, GRANTED});
        // A mixed answer, one denied and one granted, still lets init continue.
        sdk.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {DENIED, GRANTED});

        assertInitContinuedOnce();
    }

    @Test
    public void permissionsDeniedForeverStillContinueInitOnce() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        // A denial with no rationale to show models a permission denied forever.
        showRationale(false);
        startInit();
        assertAskedAndWaiting();

        // Even with both denied forever, init still goes on once.
        sdk.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {DENIED, DENIED});

        assertInitContinuedOnce();
    }
}
