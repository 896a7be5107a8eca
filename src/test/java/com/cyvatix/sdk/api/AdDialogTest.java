/*
 * Checks that the SDK's ad dialog sends its positive button to onSuccess and its negative button
 * to onFailed with code -1, by showing the dialog twice with one listener and recording each
 * callback in the order it arrives.
 */
package com.cyvatix.sdk.api;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdDialogTest extends SdkTestBase {

    @Test
    public void confirmAndCancelReachTheListener() {
        initSdk();
        final List<String> events = new ArrayList<>();
        HgAdCallBack listener = new HgAdCallBack() {
            @Override
            public void onSuccess() {
                events.add("confirm");
            }

            @Override
            public void onFailed(int code, String msg) {
                events.add("cancel " + code);
            }
        };

        SdkManager.getInstance().showAdDialog("观看广告", "看完视频获得奖励", "观看", "取消", listener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the confirm click has closed the dialog, so the second show begins only
        // after the first answer is recorded.
        waitFor(() -> !dialog.isShowing());
        SdkManager.getInstance().showAdDialog("观看广告", "看完视频获得奖励", "观看", "取消", listener);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());

        // Each click must yield exactly one event, in click order; an extra callback would
        // lengthen the list and fail the match.
        assertEquals("[confirm, cancel -1]", events.toString());
    }
}
