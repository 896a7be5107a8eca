// Stand-in for the Alipay payment SDK's PayTask (no registry serves it): answers 6001 (cancelled by
// the user) unless a test set com.cyvatix.stubs.StubPayChannels paid; empty order info gives 4000.
package com.alipay.sdk.app;

import android.app.Activity;

import com.cyvatix.stubs.StubPayChannels;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = orderInfo == null || orderInfo.isEmpty() ? "4000"
                : StubPayChannels.isPaid() ? "9000" : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
