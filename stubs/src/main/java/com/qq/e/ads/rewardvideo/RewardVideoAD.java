// Stand-in for GDT's (优量汇) RewardVideoAD: a placeholder shown in a dialog that grants the reward
// when it is closed.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAdNetworks.answer(StubAdNetworks.GDT, posId, msg -> listener.onError(new AdError(4001, msg)),
                listener::onADLoad);
    }

    public void showAD(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.GDT, listener::onADShow, listener::onADClick, () -> {
            listener.onReward(Collections.emptyMap());
            listener.onADClose();
        });
    }
}
