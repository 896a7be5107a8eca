// Stand-in for GDT's (优量汇) NativeExpressADView: renders a placeholder native ad into itself.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.cyvatix.stubs.StubAdNetworks;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StubAdNetworks.adView(getContext(), StubAdNetworks.GDT, () -> listener.onADExposure(this),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)));
        // Rendering never fails here, while the SDK can report a render failure instead.
        StubAdNetworks.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
