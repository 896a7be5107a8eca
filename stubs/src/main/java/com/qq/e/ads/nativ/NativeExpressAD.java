// Stand-in for GDT's (优量汇) NativeExpressAD: loads express native ads (placeholders).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.cyvatix.stubs.StubAdNetworks;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This always returns exactly count views, while the SDK may return fewer than asked.
     */
    public void loadAD(int count) {
        StubAdNetworks.answer(StubAdNetworks.GDT, posId, msg -> listener.onNoAD(new AdError(4001, msg)), () -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
