// Stand-in for Mintegral's MBBannerView: a view that fills itself with a placeholder banner, closable
// by its "关闭" button.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.cyvatix.stubs.StubAdNetworks;

public class MBBannerView extends FrameLayout {
    private String unitId;
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder shows the same ad throughout, so there is nothing to refresh. */
    public void setRefreshTime(int refreshTime) {
    }

    public void load() {
        StubAdNetworks.answer(StubAdNetworks.MINTEGRAL, unitId, msg -> listener.onLoadFailed(ids, msg), () -> {
            removeAllViews();
            addView(StubAdNetworks.adView(getContext(), StubAdNetworks.MINTEGRAL, () -> listener.onLogImpression(ids),
                    () -> listener.onClick(ids), () -> listener.onCloseBanner(ids)));
            listener.onLoadSuccessed(ids);
        });
    }

    public void release() {
        removeAllViews();
    }
}
