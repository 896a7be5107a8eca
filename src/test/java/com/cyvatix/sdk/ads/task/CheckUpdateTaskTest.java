/*
 * Tests SDK init against MiniSdkServer. A good app key marks the SDK initialised, starts a network
 * for each platform in the init data, and is followed by listSub reports from the video preloads.
 * A wrong key or an unreachable server reports the failure code and message through HgAdCallBack
 * and leaves ads refused. Each callback is stored in events as a formatted string, in arrival
 * order.
 */
package com.cyvatix.sdk.ads.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.stubserver.MiniSdkServer;
import com.cyvatix.stubs.StubAdNetworks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Init against the SDK server: the networks and video preloads on success, the server's reason and
 * refused ads otherwise.
 */
public class CheckUpdateTaskTest extends SdkTestBase {

    /**
     * One string per callback, such as "failed 0 appKey错误", so each check covers the event, its
     * code and its message together.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void knownGameInitialisesTheNetworksOfItsDataAndPreloadsBothVideos() throws Exception {
        initSdk();

        assertTrue(Constants.isInitialized);
        // The last init request the server received must carry the app key and the os value
        // android.
        JSONObject request = last("sdk/game/init/");
        assertEquals(APP_KEY, request.getString("appKey"));
        assertEquals("android", request.getString("os"));
        // APP_IDS is private to StubAdNetworks, so it is read by reflection; its key set must
        // equal the six network keys listed.
        Field started = StubAdNetworks.class.getDeclaredField("APP_IDS");
        started.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("pangle", "gdt", "ks", "sigmob", "mintegral", "admob")),
                ((Map<?, ?>) started.get(null)).keySet());
        // At least two listSub rounds must reach the server, one for each of the two preloaded
        // videos.
        waitFor(() -> server.received("sdk/ad/listSub/").size() >= 2);
    }

    @Test
    public void refusedOrUnreachableInitReportsTheReasonAndAdsStayRefused() throws Exception {
        // With a wrong key the server refuses, and its own code 0 and message reach onFailed.
        init(APP_ID, "wrong-key");
        waitFor(() -> events.size() == 1);
        assertEquals("failed 0 appKey错误", events.get(0));

        // A server that is started and then stopped leaves a URL where nothing listens, so the
        // request cannot connect and the SDK reports its own code -1.
        MiniSdkServer closed = MiniSdkServer.start(0);
        closed.stop();
        Constants.serverUrl = closed.url();
        init(APP_ID, APP_KEY);
        waitFor(() -> events.size() == 2);
        assertEquals("failed -1 连接服务器失败，请检查网络连接！", events.get(1));

        // Neither attempt marked the SDK initialised.
        assertFalse(Constants.isInitialized);
        CyvaTixChannelSDK.getInstance().showSplashAd(activity, "splash", new HgSplashAdCallback() {
            @Override
            public void onAdFailedToLoad(int code, String msg) {
                events.add("splash " + code + " " + msg);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // Checked without waiting, so showing a splash before init fails at once with code 3.
        assertEquals("splash 3 请先初始化SDK!", events.get(2));
    }

    /**
     * Both steps of the refusal test go through this, each appending one string to events.
     */
    private void init(String appId, String appKey) {
        CyvaTixChannelSDK.getInstance().adInitial(activity, appId, appKey, new HgAdCallBack() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailed(int code, String msg) {
                events.add("failed " + code + " " + msg);
            }
        });
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was received on path, because the list is
     * empty and get(-1) fails.
     */
    private static JSONObject last(String path) {
        List<JSONObject> list = server.received(path);
        return list.get(list.size() - 1);
    }
}
