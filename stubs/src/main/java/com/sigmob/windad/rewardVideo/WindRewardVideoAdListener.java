// Stand-in for Sigmob's WindRewardVideoAdListener.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

/**
 * Declares fewer callbacks than Sigmob's listener, which also reports preload results.
 */
public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);

    void onRewardAdClosed(String placementId);
}
