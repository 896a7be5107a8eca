/*
 * Runs the second step of a purchase, after PayTask has placed the order. execute posts the order
 * id and channel to the SDK server and reads payInfo with PayTask.readData; errors go through
 * PayTask.fail. startPay then sets the shared PayState.isPaying flag, posts the wait dialog and
 * hands payInfo to Alipay or WeChat. Every channel outcome funnels through report, so the result
 * code lands on the main thread.
 */
package com.cyvatix.sdk.ads.task;

import android.app.Activity;

import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.okhttp.HttpCallback;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;
import com.cyvatix.sdk.inner.pay.PayState;
import com.cyvatix.sdk.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK server for the chosen channel's pay info for an order and hands it to that
 * channel's payment SDK. A refusal or a network failure reaches the game's onFailed (-2, reason)
 * before anything is paid; once the channel has the order, its answer goes through
 * SdkManager.onPayResult on the main thread: 0 paid, -152 cancelled, -2 failed.
 */
public class PayOrderTask {

    /**
     * 支付信息接口
     */
    public static final String API_PAY_INFO = "sdk/pay/payInfo/";

    private final Activity activity;
    private final String channelTag;
    private final String orderId;
    private final PayParam param;
    /**
     * All five fields are set once in the constructor, so each task serves a single order.
     */
    private final HgPayCallBack callBack;

    public PayOrderTask(Activity activity, String channelTag, String orderId, PayParam param,
            HgPayCallBack callBack) {
        this.activity = activity;
        this.channelTag = channelTag;
        this.orderId = orderId;
        this.param = param;
        this.callBack = callBack;
    }

    public void execute() {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("channel", channelTag);
            OkHttpUtils.postWithActivity(activity, API_PAY_INFO, json, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    String payInfo;
                    try {
                        // readData throws with the server's msg, or with the given fallback text,
                        // and that message becomes the onFailed reason.
                        payInfo = PayTask.readData(responseBody, "获取支付信息失败").optString("payInfo");
                    } catch (JSONException e) {
                        PayTask.fail(activity, callBack, e.getMessage());
                        return;
                    }
                    startPay(payInfo);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("pay info fail : " + e);
                    PayTask.fail(activity, callBack, "连接服务器失败，请检查网络连接！");
                }
            });
        } catch (JSONException e) {
            // Reported like a server refusal, with code -2, before any payment starts.
            PayTask.fail(activity, callBack, "获取支付信息出错！");
        }
    }

    /**
     * Runs on the OkHttp thread, so Alipay's blocking payV2 stays off the main thread.
     */
    private void startPay(String payInfo) {
        // Set before any channel is tried, including an unknown one, and not reset anywhere in
        // this class.
        PayState.isPaying = true;
        // Posted to the main thread because this thread may not touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().showPayWaitDialog();
            }
        });
        Logger.info("pay " + param.getCpOrder() + " by " + channelTag);
        if ("alipay".equals(channelTag)) {
            // payV2 blocks until Alipay answers. Example: "9000" gives 0, "6001" gives -152, and
            // any other status, or a missing one, gives -2.
            String status = new com.alipay.sdk.app.PayTask(activity).payV2(payInfo, true)
                    .get("resultStatus");
            // 9000 支付成功，6001 用户取消
            report("9000".equals(status) ? 0 : "6001".equals(status) ? -152 : -2);
        } else if ("wechat".equals(channelTag)) {
            payByWechat(payInfo);
        } else {
            // An unknown channel tag reaches onPayResult as -2, not the game's onFailed.
            report(-2);
        }
    }

    /**
     * payInfo is the JSON text of the WeChat pay request (appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign).
     */
    private void payByWechat(String payInfo) {
        PayReq req = new PayReq();
        // optString returns "" for a missing key, so only a payInfo that is not JSON fails here.
        try {
            JSONObject info = new JSONObject(payInfo);
            req.appId = info.optString("appid");
            req.partnerId = info.optString("partnerid");
            req.prepayId = info.optString("prepayid");
            req.packageValue = info.optString("package");
            req.nonceStr = info.optString("noncestr");
            req.timeStamp = info.optString("timestamp");
            req.sign = info.optString("sign");
        } catch (JSONException e) {
            report(-2);
            return;
        }
        // The WeChat API is set up with the appid that came in the server's pay info.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // 微信的支付结果交给这里登记的处理者：0 成功，-2 用户取消
        api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // Example: errCode 0 gives 0, -2 gives -152, and any other code, such as -1, gives
                // -2.
                report(resp.errCode == 0 ? 0 : resp.errCode == -2 ? -152 : -2);
            }
        });
        // If sendReq returns false, the request did not go out, so -2 is reported at once.
        if (!api.sendReq(req)) {
            report(-2);
        }
    }

    private void report(final int result) {
        // Posting to the main thread means onPayResult runs there whether the Alipay, WeChat or
        // fallback path reports.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().onPayResult(result);
            }
        });
    }
}
