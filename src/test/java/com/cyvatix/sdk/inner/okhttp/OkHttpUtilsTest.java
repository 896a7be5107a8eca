/*
 * Sends the init request through OkHttpUtils to the test server and checks how the server answers
 * the request's signature. With the configured secret the server answers state code 1 and records
 * the appId it was sent; with another secret it answers state code 0 and a signature error
 * message. post() waits for onResult, checks the URL it reports, and decodes the Base64 body into
 * JSON.
 */
package com.cyvatix.sdk.inner.okhttp;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.utils.Constants;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class OkHttpUtilsTest extends SdkTestBase {

    private static final String PATH = "sdk/game/init/";

    /** Sends the init request through OkHttpUtils and returns the decoded answer. */
    private JSONObject post() throws Exception {
        final AtomicReference<String> seenUrl = new AtomicReference<>();
        final AtomicReference<String> body = new AtomicReference<>();
        JSONObject json = new JSONObject().put("appId", APP_ID).put("appKey", APP_KEY);
        OkHttpUtils.request(activity, PATH, json, new HttpCallback() {
            @Override
            public void onResult(String resultUrl, String responseBody) {
                seenUrl.set(resultUrl);
                body.set(responseBody);
            }
        });
        waitFor(() -> body.get() != null);
        // The URL passed to onResult is serverUrl with the path appended.
        assertEquals(Constants.serverUrl + PATH, seenUrl.get());
        // The response body is Base64 over UTF-8 JSON, so it is decoded before parsing.
        return new JSONObject(new String(Base64.decode(body.get(), Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void signedRequestIsAcceptedAndItsBodyReachesOnResult() throws Exception {
        JSONObject answer = post();

        assertEquals(1, answer.getJSONObject("state").getInt("code"));
        // The last request recorded for the path is the one just sent.
        assertEquals(APP_ID, server.received(PATH).get(server.received(PATH).size() - 1).getString("appId"));
    }

    @Test
    public void requestSignedWithAnotherSecretIsRefused() throws Exception {
        // The params object belongs to the SdkManager singleton, so the secret is reset in
        // finally; otherwise later tests would sign with the wrong one.
        SdkManager.getInstance().getSdkParams().secret = "not-the-server-secret";
        try {
            JSONObject answer = post();

            assertEquals(0, answer.getJSONObject("state").getInt("code"));
            assertEquals("签名错误", answer.getJSONObject("data").getString("msg"));
        } finally {
            SdkManager.getInstance().getSdkParams().secret = "";
        }
    }
}
