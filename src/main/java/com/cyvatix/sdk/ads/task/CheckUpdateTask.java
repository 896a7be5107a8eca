package com.cyvatix.sdk.ads.task;

import android.app.Activity;
import android.util.Base64;

import com.cyvatix.sdk.ads.manager.AdsManager;
import com.cyvatix.sdk.inner.base.SdkSessionInfo;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.okhttp.HttpCallback;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;
import com.cyvatix.sdk.inner.ui.floatmenu.FloatMenu;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.sdk.log.Logger;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the game's appId and appKey to the SDK server. On success the SDK counts as initialized,
 * the ad networks are set up from the answer's data and the floating menu is shown when the data
 * asks for it. The game's callback is always called on the main thread.
 */
public class CheckUpdateTask {

    /**
     * 初始化接口
     */
    public static final String API_INIT = "sdk/game/init/";

    private final SdkSessionInfo sdkParams;
    private final Activity activity;
    private final String appId;
    private final String appKey;
    private final HgAdCallBack callback;

    public CheckUpdateTask(SdkSessionInfo sdkParams, Activity activity, String appId, String appKey,
            HgAdCallBack callback) {
        this.sdkParams = sdkParams;
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.callback = callback;
    }

    public void execute() {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("appKey", appKey);
            OkHttpUtils.postWithActivity(activity, API_INIT, json, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    onAnswer(responseBody);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("init fail : " + e);
                    finish(-1, "连接服务器失败，请检查网络连接！", null);
                }
            });
        } catch (JSONException e) {
            finish(-1, "初始化出错！", null);
        }
    }

    private void onAnswer(String responseBody) {
        try {
            JSONObject answer = new JSONObject(new String(Base64.decode(responseBody, Base64.DEFAULT)));
            JSONObject state = answer.optJSONObject("state");
            JSONObject data = answer.optJSONObject("data");
            int code = state == null ? 0 : state.optInt("code");
            if (code == 1 && data != null) {
                finish(code, "", data);
            } else {
                finish(code, data == null ? "初始化失败" : data.optString("msg"), null);
            }
        } catch (JSONException | IllegalArgumentException e) {
            finish(-1, "初始化出错！", null);
        }
    }

    /**
     * data is null for every failure; code and msg are then the server's or the local reason.
     */
    private void finish(final int code, final String msg, final JSONObject data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    Logger.error("init failed: " + code + " " + msg);
                    callback.onFailed(code, msg);
                    return;
                }
                Constants.isInitialized = true;
                Logger.info("init success, appId = " + sdkParams.appId);
                AdsManager.getInstance().init(activity, data);
                // 悬浮球：buoyState 为 "1" 时显示，buoyConfig 是它的图片
                if ("1".equals(data.optString("buoyState"))) {
                    FloatMenu.getInstance().show(activity, data.optString("buoyConfig"), 2, 50, 50);
                }
                callback.onSuccess();
            }
        });
    }
}
