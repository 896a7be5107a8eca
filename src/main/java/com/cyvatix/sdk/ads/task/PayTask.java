package com.cyvatix.sdk.ads.task;

import android.app.Activity;
import android.util.Base64;

import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.okhttp.HttpCallback;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;
import com.cyvatix.sdk.log.Logger;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places the game's order on the SDK server. The server's order id is kept in the PayParam, and
 * the channel dialog is shown with the channels the server offers. A refusal or a network failure
 * reaches the game's onFailed on the main thread, with code -2 and the reason.
 */
public class PayTask {

    /**
     * 下单接口
     */
    public static final String API_PAY_ORDER = "sdk/pay/order/";

    private final Activity activity;
    private final String appId;
    private final String appKey;
    private final PayParam param;
    private final HgPayCallBack callBack;

    public PayTask(Activity activity, String appId, String appKey, PayParam param,
            HgPayCallBack callBack) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.param = param;
        this.callBack = callBack;
    }

    public void execute() {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("appKey", appKey);
            json.put("cpOrder", param.getCpOrder());
            json.put("goodsName", param.getGoodsName());
            json.put("price", param.getPrice());
            OkHttpUtils.postWithActivity(activity, API_PAY_ORDER, json, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    try {
                        onOrder(readData(responseBody, "下单失败"));
                    } catch (JSONException e) {
                        fail(activity, callBack, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("pay order fail : " + e);
                    fail(activity, callBack, "连接服务器失败，请检查网络连接！");
                }
            });
        } catch (JSONException e) {
            fail(activity, callBack, "下单出错！");
        }
    }

    private void onOrder(JSONObject data) {
        param.setOrderId(data.optString("orderId"));
        final String title = data.optString("title");
        final String text = data.optString("text");
        final ArrayList<String> channels = new ArrayList<>();
        JSONArray list = data.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            channels.add(list.optString(i));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().showPayDialog(title, text, channels, callBack);
            }
        });
    }

    /**
     * Decodes a pay answer (Base64 JSON) and returns its data when state.code is 1. Otherwise it
     * throws with the server's data.msg, or with failMsg when the answer has no reason or can't be
     * read.
     */
    static JSONObject readData(String responseBody, String failMsg) throws JSONException {
        JSONObject answer;
        try {
            answer = new JSONObject(new String(Base64.decode(responseBody, Base64.DEFAULT)));
        } catch (JSONException | IllegalArgumentException e) {
            throw new JSONException(failMsg);
        }
        JSONObject state = answer.optJSONObject("state");
        JSONObject data = answer.optJSONObject("data");
        if (state != null && state.optInt("code") == 1 && data != null) {
            return data;
        }
        String msg = data == null ? "" : data.optString("msg");
        throw new JSONException(msg.isEmpty() ? failMsg : msg);
    }

    static void fail(Activity activity, final HgPayCallBack callBack, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("pay failed: " + msg);
                callBack.onFailed(-2, msg);
            }
        });
    }
}
