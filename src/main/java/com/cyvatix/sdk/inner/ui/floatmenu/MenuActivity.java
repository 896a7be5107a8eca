/*
 * Shows a list of download offers. onCreate inflates the layout by resource name and attaches an
 * adapter with an empty list. It then posts one request to the offer endpoint. The Base64 JSON
 * answer is parsed into FileBean rows, and the adapter is refilled on the UI thread. A row's
 * button opens that row's download URL. Closing the screen tells the floating menu to show itself
 * again.
 */
package com.cyvatix.sdk.inner.ui.floatmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatix.sdk.inner.bean.FileBean;
import com.cyvatix.sdk.inner.okhttp.HttpCallback;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;
import com.cyvatix.sdk.inner.ui.adapter.RecycleAdapter;
import com.cyvatix.sdk.inner.utils.ResourceUtils;
import com.cyvatix.sdk.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬浮球菜单：列出服务器下发的下载推荐，点击按钮打开下载地址
 */
public class MenuActivity extends Activity {

    /**
     * 下载推荐列表
     */
    public static final String API_OFFER_LIST = "sdk/menu/offerList/";

    private RecycleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name; a missing name resolves to 0.
        setContentView(ResourceUtils.getLayoutId(this, "activity_menu"));
        RecyclerView recyclerView = findViewById(ResourceUtils.getId(this, "recyclerView"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and fills only when the server answer arrives. A failed request
        // leaves it empty.
        adapter = new RecycleAdapter(this, new ArrayList<FileBean>(), true);
        adapter.buttonSetOnclick(new RecycleAdapter.ButtonClickListener() {
            @Override
            public void onButtonClick(Button view, List<FileBean> list, int position) {
                // Opens the row's downloadUrl with whatever app handles ACTION_VIEW for it,
                // usually a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getDownloadUrl())));
            }
        });
        recyclerView.setAdapter(adapter);
        // A single request per creation; there is no paging call here, and hasMore is only passed
        // on to the adapter.
        requestOffers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating menu hid itself when it opened this screen; it comes back when it closes.
        FloatMenu.getInstance().handler.sendEmptyMessage(2);
    }

    private void requestOffers() {
        try {
            // The request body is an empty JSON object; only the path selects the offer list.
            OkHttpUtils.request(this, API_OFFER_LIST, new JSONObject(), new HttpCallback() {
                @Override
                public void onResult(String url, String responseBody) {
                    try {
                        // The body is Base64 text that decodes to JSON. Bad Base64 throws
                        // IllegalArgumentException and bad JSON throws JSONException. Both are
                        // caught below, and the list is left as it was.
                        JSONObject answer = new JSONObject(new String(Base64.decode(responseBody, Base64.DEFAULT)));
                        JSONObject data = answer.optJSONObject("data");
                        // The answer is accepted only when state.code is 1 and a data object is
                        // present. Otherwise the log shows data.msg, which is empty when data
                        // itself is missing.
                        if (answer.optJSONObject("state") == null || answer.optJSONObject("state").optInt("code") != 1
                                || data == null) {
                            Logger.error("offer list refused: " + (data == null ? "" : data.optString("msg")));
                            return;
                        }
                        JSONArray list = data.optJSONArray("list");
                        final List<FileBean> offers = new ArrayList<>();
                        // A missing list gives zero offers, which still replace the adapter's
                        // list. An element that is not an object throws and drops the whole
                        // answer.
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            // Missing fields become empty strings through optString. The key names
                            // must match the server's spelling exactly.
                            offers.add(new FileBean(obj.optString("imgUrl"), obj.optString("intergral"),
                                    obj.optString("downloadUrl")));
                        }
                        // An absent hasMore reads as false.
                        final boolean hasMore = data.optBoolean("hasMore");
                        // The adapter must be changed on the main thread, whichever thread runs
                        // onResult.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.updateList(offers, hasMore);
                            }
                        });
                    } catch (JSONException | IllegalArgumentException e) {
                        Logger.error("offer list error: " + e);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only logged; the screen keeps its empty list.
                    Logger.error("offer list fail : " + e);
                }
            });
        } catch (JSONException e) {
            // Thrown while building the request; logged the same way, and nothing is sent.
            Logger.error("offer list error: " + e);
        }
    }
}
