// Stand-in for Kuaishou's (快手联盟) KsLoadManager: loads video ads, answering on the main looper.
package com.kwad.sdk.api;

import com.cyvatix.stubs.StubAdNetworks;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    /**
     * Every failure gets this one code, whatever its cause, while the SDK reports a code per kind
     * of error.
     */
    private static final int ERROR_CODE = 40003;

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    KsLoadManager() {
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.KS, posId(scene), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StubAdNetworks.answer(StubAdNetworks.KS, posId(scene), msg -> listener.onError(ERROR_CODE, msg),
                () -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())));
    }

    /** Position 0 is an unset one. */
    private static String posId(KsScene scene) {
        return scene.getPosId() == 0 ? "" : String.valueOf(scene.getPosId());
    }
}
