// Stand-in for GDT's (优量汇) RewardVideoADListener.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Lacks the real onVideoCached and onVideoComplete callbacks.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onADClose();

    void onError(AdError error);
}
