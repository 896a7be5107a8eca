// Stand-in for Pangle's (穿山甲) TTNativeExpressAd: a rendered placeholder for banner, native and
// interstitial ads; the interstitial one is shown in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cyvatix.stubs.StubAdNetworks;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private View expressView;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder shows the same ad throughout, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Rendering always succeeds here and reports the slot's requested size, while Pangle's
     * listener can also be told of a failed render.
     */
    public void render() {
        expressView = StubAdNetworks.adView(context, StubAdNetworks.PANGLE,
                () -> listener.onAdShow(expressView, 0), () -> listener.onAdClicked(expressView, 0), null);
        StubAdNetworks.post(() -> listener.onRenderSuccess(expressView,
                adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));
    }

    public void showInteractionExpressAd(Activity activity) {
        StubAdNetworks.showDialog(activity, StubAdNetworks.PANGLE, () -> listener.onAdShow(expressView, 0),
                () -> listener.onAdClicked(expressView, 0),
                () -> ((AdInteractionListener) listener).onAdDismiss());
    }

    public void destroy() {
        expressView = null;
    }
}
