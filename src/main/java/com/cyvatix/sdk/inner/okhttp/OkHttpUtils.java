/*
 * Sends signed, asynchronous POST requests through one shared OkHttp client. Each request method
 * adds device and SDK fields to the caller's JSON. It then signs the path, that JSON and the
 * session secret, and sends the JSON Base64-encoded as the body with the signature in the MINIAUTH
 * header. The response goes to the given HttpCallback. Both methods read the current
 * SdkSessionInfo from SdkManager, so it must be non-null before any call. The last two methods
 * build a hostname verifier and a TLS socket factory from platform defaults.
 */
package com.cyvatix.sdk.inner.okhttp;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.inner.base.SdkSessionInfo;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.sdk.inner.utils.DeviceInfoUtils;
import com.cyvatix.sdk.inner.utils.DigestUtils;
import com.cyvatix.sdk.inner.utils.OSUtils;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {

    /**
     * Bodies are labelled text/plain in UTF-8, since they carry Base64 text rather than raw JSON.
     */
    public final static MediaType JSON = MediaType.parse("text/plain;charset=utf-8");

    /**
     * Built once in the static block and shared by every call, so all requests use its connection
     * pool and its read, write and connect timeouts of 10000 seconds.
     */
    private static final OkHttpClient client;

    static {
        client=new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.SECONDS)
                .writeTimeout(10000, TimeUnit.SECONDS)
                .connectTimeout(10000, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Changes json in place. The added keys overwrite any caller values of the same name, and with
     * org.json a null value, such as a missing imei, removes the key instead of storing null. The
     * method returns once the call is queued, and the result arrives later through callback.
     */
    public static void  request(Context context, String path, JSONObject json, HttpCallback callback) throws JSONException {
        SdkSessionInfo sdkParams = SdkManager.getInstance().getSdkParams();
        String brand = DeviceInfoUtils.getBrand();  //品牌
        String model=DeviceInfoUtils.getModel(); //型号
        String osVersion = DeviceInfoUtils.getOsVersion();   //os版本号
        String isWifi=DeviceInfoUtils.getWifiFlag(context); //是否是wifi
        String uiVersion=OSUtils.getUiVersion();       //ui版本号
        String ui=OSUtils.getUiName();              //ui;
        String imei=DeviceInfoUtils.getImei(context); //IMEI;
        String oaid=DeviceInfoUtils.getOaid(context); //OAID;
        String androidId=DeviceInfoUtils.getAndroidId(context); //androidId;
        String isEmulator=DeviceInfoUtils.isEmulator(context)?"1":"0"; //是否模拟器;
        // Every field must be put before the JSON text is appended to the signing string. A field
        // added afterwards would change the body but not the signature.
        json.put("deviceId", sdkParams.deviceId);
        json.put("sdkVersion", "V2.0.0");
        json.put("appVersion","1");//版本号
        json.put("brand", brand);
        json.put("model", model);
        json.put("isWifi", isWifi);
        json.put("ui", ui);
        json.put("uiVersion", uiVersion);
        json.put("os", "android");
        json.put("osVersion", osVersion);
        json.put("isEmulator", isEmulator);
        json.put("imei",imei);
        json.put("oaid",oaid);
        json.put("androidId",androidId);
        StringBuilder builder = new StringBuilder();
        // Example: path "/login" with apiPath "/v2" gives signPath "/login/v2" and the URL
        // serverUrl + "/login/v2". The signed string is then "/login/v2" + the JSON text + secret.
        String signPath = path + sdkParams.apiPath;
        String url = Constants.serverUrl + signPath;
        Logger.error("Url=====>" + url);
        builder.append(signPath).append(json).append(sdkParams.secret);
        // Base64.DEFAULT inserts a line break every 76 characters and ends with a newline.
        // getBytes uses the platform charset, which is UTF-8 on Android.
        String bodyBase64 = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
        // The signature is the lowercased digest of signPath, JSON text and secret, joined in that
        // order. Body and signature match only because json is not changed between the two
        // toString calls.
        String sign = DigestUtils.digest(builder.toString()).toLowerCase();
        Logger.error("sign:" + sign);
        // Set before enqueue so the callback already has the URL when any response or failure
        // arrives.
        callback.url = url;
        RequestBody body = RequestBody.create(JSON, bodyBase64);
        Logger.error("body:" + body.toString());
        Request request = new Request.Builder()
                .url(url)
                .header("MINIAUTH", sign)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback's methods do not
        // run on the calling thread.
        client.newCall(request).enqueue(callback);
    }


    /**
     * Same signing and sending as request, but imei, oaid and androidId are not added.
     */
    public static void postWithActivity(Activity activity,String path, JSONObject json, HttpCallback callback) throws JSONException {
        SdkSessionInfo sdkParams = SdkManager.getInstance().getSdkParams();
        String brand=DeviceInfoUtils.getBrand();  //品牌
        String model=DeviceInfoUtils.getModel(); //型号
        String osVersion=DeviceInfoUtils.getOsVersion();   //os版本号
        String isWifi=DeviceInfoUtils.getWifiFlag(activity); //是否是wifi
        String uiVersion=OSUtils.getUiVersion();       //ui版本号
        String ui=OSUtils.getUiName();              //ui;
        String isEmulator=DeviceInfoUtils.isEmulator(activity)?"1":"0"; //是否模拟器;
        // Same key order and signing as request, so the left-out identifier keys are absent from
        // both the body and the signed text.
        json.put("deviceId",sdkParams.deviceId);
        json.put("sdkVersion", "V2.0.0");
        json.put("appVersion","1");//版本号
        json.put("brand", brand);
        json.put("model", model);
        json.put("isWifi", isWifi);
        json.put("ui", ui);
        json.put("uiVersion", uiVersion);
        json.put("os", "android");
        json.put("osVersion", osVersion);
        json.put("isEmulator", isEmulator);
        StringBuilder builder = new StringBuilder();
        String signPath = path + sdkParams.apiPath;
        String url = Constants.serverUrl + signPath;
        Logger.error("Url=====>" + url);
        builder.append(signPath).append(json).append(sdkParams.secret);
        String bodyBase64 = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
        String sign = DigestUtils.digest(builder.toString()).toLowerCase();
        Logger.error("sign:" + sign);
        callback.url = url;
        RequestBody body = RequestBody.create(JSON, bodyBase64);
        Logger.error("body:" + body.toString());
        Request request = new Request.Builder()
                .url(url)
                .header("MINIAUTH",sign)
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Returns the default verifier as it is at call time, whereas
     * HttpConnectionUtil.DEFAULT_VERIFIER looks the default up again at each check.
     */
    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        // Any failure getting or initializing the context, such as NoSuchAlgorithmException, is
        // rethrown unchecked as a RuntimeException.
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

}
