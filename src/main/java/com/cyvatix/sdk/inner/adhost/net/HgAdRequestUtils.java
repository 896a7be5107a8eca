/*
 * Talks to the ad server for one ad unit: it fetches the list of ad sources and reports load
 * status and opened, completed and clicked events. Each call builds a JSONObject and passes it
 * with a relative endpoint path to OkHttpUtils.request. Every response body is Base64-decoded and
 * parsed as JSON, and a "state.code" of 1 means the server accepted the request. Results reach the
 * caller only through HgAdRequestCallback. That happens synchronously when an input check fails,
 * and otherwise from inside the HttpCallback. The class holds no instance fields, only endpoint
 * constants, so calls share no state.
 */
package com.cyvatix.sdk.inner.adhost.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cyvatix.sdk.ads.manager.model.HgAdEntity;
import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.inner.okhttp.HttpCallback;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can run any number of requests at once, since each request keeps its data in its
 * own anonymous HttpCallback.
 */
public class HgAdRequestUtils {

    /**
     * 广告列表
     */
    public static final String API_REQUEST_AD_LIST = "sdk/ad/sourceList/";

    /**
     * 广告列表上报
     */
    public static final String API_REPORT_AD_LOAD_STATUS = "sdk/ad/listSub/";


    /**
     * 广告待打开触发
     */
    public static final String API_REPORT_EVENT_ON_AD_OPENED = "sdk/ad/adShowNotify/";

    /**
     * 广告已完成触发
     */
    public static final String API_REPORT_EVENT_ON_AD_COMPLETED = "sdk/ad/adWatchedNotify/";

    /**
     * 广告被点击触发
     */
    public static final String API_REPORT_EVENT_ON_AD_CLICKED = "sdk/ad/adClickNotify/";

    /**
     * 请求广告数据
     * @param callback
     */
    private void requestSourceListFromServer(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        // The outer catch covers failures while building the body or starting the request, and
        // reports them with the same generic message as an unreadable response.
        try {
            final JSONObject jsonObject = new JSONObject();
            // The ad unit id is sent under the key "siteId".
            jsonObject.put("siteId", adUnitId);
            OkHttpUtils.request(context, API_REQUEST_AD_LIST, jsonObject, new HttpCallback() {

                @Override
                public void onResult(String url, String responseBody) {
                    super.onResult(url, responseBody);
                    try {
                        // TextUtils.isEmpty is true for both null and "", so either one goes
                        // straight to the generic failure without decoding.
                        if (!TextUtils.isEmpty(responseBody)) {
                            // The body is Base64-decoded before parsing. A body that is not
                            // Base64, or decodes to invalid JSON, ends in the generic failure in
                            // the catch below.
                            responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
                            Log.e("a", "full:" + responseBody);
                            JSONObject responseJson = new JSONObject(responseBody);
                            final String msg;

                            // optJSONObject returns null for a missing key or a value that is not
                            // an object, so neither lookup can throw here.
                            final JSONObject stateObj = responseJson.optJSONObject("state");
                            final JSONObject dataObj = responseJson.optJSONObject("data");

                            // A missing state object counts as a failure code.
                            final int code = stateObj == null ? 0 : stateObj.optInt("code");

                            // For example, {"state":{"code":1},"data":{...}} reaches onSuccess
                            // with data serialized again as a string, not the raw body.
                            // {"state":{"code":0},"data":{"msg":"x"}} reaches onFailure("x").
                            if (code == 1) {// 请求成功
                                if (null == dataObj || TextUtils.isEmpty(dataObj.toString())) {
                                    callback.onFailure("没有获取广告源！");
                                } else {
                                    callback.onSuccess(dataObj.toString());
                                }
                            } else {
                                // Without a data object the message is "GET_AD_FAIL". With a data
                                // object that has no "msg", optString gives an empty message.
                                msg = dataObj == null ? "GET_AD_FAIL" : dataObj.optString("msg");
                                callback.onFailure(msg);
                            }
                        } else {
                            callback.onFailure("获取广告出错！");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                        callback.onFailure("获取广告出错！");
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    // Any transport error is reported with one fixed network message, and the
                    // IOException details are not passed on.
                    callback.onFailure("连接服务器失败，请检查网络连接！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Adds nothing beyond the base HttpCallback behaviour; the outcome for the
                    // caller is decided in onResult and onFailure.
                    super.onResponse(call, response);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("获取广告出错！");
        }
    }

    /**
     * This and the next five public methods only forward to requestSourceListFromServer, so each
     * of the six sends the same request and gets the same callbacks.
     */
    public void loadAdSources(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }


    public void requestAdSources(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }

    public void fetchAdSources(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }

    public void loadAdSourceList(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }

    public void requestAdSourceList(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }

    public void fetchAdSourceList(Context context, String adUnitId, @NonNull final HgAdRequestCallback callback) {
        requestSourceListFromServer(context, adUnitId, callback);
    }

    /**
     * Sends the load state of each entity in one list, keyed by adListId. An empty id or an empty
     * or null list fails synchronously, before any JSON is built or any request is sent.
     */
    public void reportAdList(Context context, String adListId, List<HgAdEntity> adEntities, @NonNull final HgAdRequestCallback callback) {
        if (TextUtils.isEmpty(adListId)) {
            callback.onFailure("adList id is empty");
            return;
        }
        if (null == adEntities || adEntities.size() == 0) {
            callback.onFailure("ad entities is empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray adList = new JSONArray();
            for (HgAdEntity info : adEntities) {
                // Null entries are skipped, so the array sent can be shorter than adEntities, or
                // even empty.
                if (null == info) {
                    continue;
                }
                JSONObject itemObject = new JSONObject();
                itemObject.put("sourceId", info.getSourceId());
                // A null state is sent as the string "0"; any other value is sent unchanged.
                itemObject.put("state", info.getState() == null ? "0" : info.getState());
                itemObject.put("reqId", info.getReqId());
                adList.put(itemObject);
            }
            // The array is stored as a serialized string, not as a nested JSON array. For example,
            // one entity gives "adList":"[{\"sourceId\":...,\"state\":\"0\",\"reqId\":...}]", and
            // the server must parse that string a second time.
            jsonObject.put("adList", adList.toString());
            jsonObject.put("listId", adListId);
            // Logs the whole request body at error level before sending it.
            Logger.error("list:" + jsonObject.toString());
            OkHttpUtils.request(context, API_REPORT_AD_LOAD_STATUS, jsonObject, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    super.onResult(url, responseBody);
                    JSONObject jsonObject;
                    try {
                        // There is no empty-body check here. An empty body decodes to an empty
                        // string, JSONObject rejects it, and the catch reports onFailure with the
                        // exception text.
                        responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
                        jsonObject = new JSONObject(responseBody);
                        JSONObject state = jsonObject.optJSONObject("state");
                        if (null == state) {
                            callback.onFailure("ad report result is null");
                            return;
                        }
                        // optInt gives 0 when "code" is missing or not a number, which takes the
                        // non-1 branch.
                        int code = state.optInt("code");
                        if (code == 1) {// 请求成功
                            callback.onSuccess("ad report success");
                        } else {
                            // A code other than 1 still goes to onSuccess, and only the message
                            // tells success from rejection. onFailure here means a missing state
                            // object, a body that is not Base64, unparsable JSON or a transport
                            // error.
                            callback.onSuccess("ad report failed");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        callback.onFailure(e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // The caller gets the IOException text with a fixed prefix, so transport
                    // errors can be told apart from parse errors, which carry the bare exception
                    // text.
                    callback.onFailure("ad report fail : "+e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    super.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.toString());
        }
    }

    /**
     * Reports that an ad finished playing, sending only reqId. A null entity or an empty reqId
     * fails synchronously. Response handling is the same as in reportAdList: a code other than 1
     * still reaches onSuccess, and only its "failed" message shows it.
     */
    public void reportAdCompleted(Context context, HgAdEntity adEntity, @NonNull final HgAdRequestCallback callback) {
        if (null == adEntity) {
            callback.onFailure("HgAdEntity id is null");
            return;
        }
        String reqId = adEntity.getReqId();
        if (TextUtils.isEmpty(reqId)) {
            callback.onFailure("HgAdEntity.reqId id is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reqId", reqId);
            Logger.error("list:" + jsonObject.toString());
            OkHttpUtils.request(context, API_REPORT_EVENT_ON_AD_COMPLETED, jsonObject, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    super.onResult(url, responseBody);
                    JSONObject jsonObject;
                    try {
                        responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
                        jsonObject = new JSONObject(responseBody);
                        JSONObject state = jsonObject.optJSONObject("state");
                        if (null == state) {
                            callback.onFailure("ad report event onAdCompleted result is null");
                            return;
                        }
                        int code = state.optInt("code");
                        if (code == 1) {// 请求成功
                            callback.onSuccess("ad report event onAdCompleted success");
                        } else {
                            callback.onSuccess("ad report event onAdCompleted failed");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        callback.onFailure(e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure("ad report event onAdCompleted fail : "+e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    super.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.toString());
        }
    }


    /**
     * Reports that an ad is about to be shown. Unlike the clicked and completed reports, it also
     * needs typeId. reqId is checked first, so an entity missing both gets the reqId message.
     */
    public void reportAdOpened(Context context, HgAdEntity adEntity, @NonNull final HgAdRequestCallback callback) {
        if (null == adEntity) {
            callback.onFailure("HgAdEntity id is null");
            return;
        }
        String reqId = adEntity.getReqId();
        String typeId = adEntity.getTypeId();
        if (TextUtils.isEmpty(reqId)) {
            callback.onFailure("HgAdEntity.reqId id is null");
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            callback.onFailure("HgAdEntity.typeId id is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reqId", reqId);
            // typeId is sent only to the opened endpoint; the other event reports send reqId
            // alone.
            jsonObject.put("typeId", typeId);
            Logger.error("list:" + jsonObject.toString());
            OkHttpUtils.request(context, API_REPORT_EVENT_ON_AD_OPENED, jsonObject, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    super.onResult(url, responseBody);
                    JSONObject jsonObject;
                    try {
                        responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
                        jsonObject = new JSONObject(responseBody);
                        JSONObject state = jsonObject.optJSONObject("state");
                        if (null == state) {
                            callback.onFailure("ad report event onAdOpened result is null");
                            return;
                        }
                        int code = state.optInt("code");
                        if (code == 1) {// 请求成功
                            callback.onSuccess("ad report event onAdOpened success");
                        } else {
                            callback.onSuccess("ad report event onAdOpened failed");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        callback.onFailure(e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure("ad report event onAdOpened fail : "+e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    super.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.toString());
        }
    }


    /**
     * Same checks, body and response handling as reportAdCompleted, but it posts to the click
     * endpoint, and its messages name onAdClicked.
     */
    public void reportAdClicked(Context context, HgAdEntity adEntity, @NonNull final HgAdRequestCallback callback) {
        if (null == adEntity) {
            callback.onFailure("HgAdEntity id is null");
            return;
        }
        String reqId = adEntity.getReqId();
        if (TextUtils.isEmpty(reqId)) {
            callback.onFailure("HgAdEntity.reqId id is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reqId", reqId);
            Logger.error("list:" + jsonObject.toString());
            OkHttpUtils.request(context, API_REPORT_EVENT_ON_AD_CLICKED, jsonObject, new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    super.onResult(url, responseBody);
                    JSONObject jsonObject;
                    try {
                        responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
                        jsonObject = new JSONObject(responseBody);
                        JSONObject state = jsonObject.optJSONObject("state");
                        if (null == state) {
                            callback.onFailure("ad report event onAdClicked result is null");
                            return;
                        }
                        int code = state.optInt("code");
                        if (code == 1) {// 请求成功
                            callback.onSuccess("ad report event onAdClicked success");
                        } else {
                            callback.onSuccess("ad report event onAdClicked failed");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        callback.onFailure(e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure("ad report event onAdClicked fail : "+e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    super.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.toString());
        }
    }

    @Keep
    public interface HgAdRequestCallback {

        /**
         * For a source-list request, result is the serialized "data" object. For each report, it
         * is a fixed message whose last word, success or failed, shows whether the server returned
         * code 1.
         */
        void onSuccess(String result);

        /**
         * err is a fixed message, the server's "msg" text, or an exception's toString, depending
         * on which step failed.
         */
        void onFailure(String err);
    }
}
