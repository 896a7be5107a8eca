// Stand-in for Pangle's (穿山甲) TTRewardVideoAd: a placeholder shown in a dialog that grants the
// reward when it is closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.cyvatix.stubs.StubAdNetworks;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                            String errorMsg);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.PANGLE, listener::onAdShow,
                listener::onAdVideoBarClick, () -> {
                    // Every close grants the reward here, with amount 1 and an empty name, while
                    // Pangle verifies it after playback.
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onAdClose();
                });
    }
}
