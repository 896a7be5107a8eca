// Stand-in for Pangle's (穿山甲) TTFullScreenVideoAd: a placeholder shown in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    /**
     * Pangle's listener also reports video completion and skipping; this one has no such calls.
     */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.PANGLE, listener::onAdShow,
                listener::onAdVideoBarClick, listener::onAdClose);
    }
}
