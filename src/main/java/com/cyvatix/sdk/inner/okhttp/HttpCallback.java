package com.cyvatix.sdk.inner.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback for the SDK server. onResponse reads the body and hands it to onResult together
 * with the url that OkHttpUtils set before sending.
 */
public class HttpCallback implements Callback {

    public String url;

    public void onResult(String url, String responseBody) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        onResult(url, body == null ? "" : body.string());
    }
}
