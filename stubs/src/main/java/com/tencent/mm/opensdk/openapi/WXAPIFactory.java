// Stand-in for WeChat OpenSDK's factory and the WeChat app behind it (no registry serves them): a
// pay request is answered at once, to the handler given to handleIntent, with -2 (cancelled by
// the user) unless a test set com.cyvatix.stubs.StubPayChannels paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.cyvatix.stubs.StubPayChannels;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registered;
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || handler == null || !(req instanceof PayReq)
                        || ((PayReq) req).prepayId == null || ((PayReq) req).prepayId.isEmpty()) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = StubPayChannels.isPaid() ? 0 : -2;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
