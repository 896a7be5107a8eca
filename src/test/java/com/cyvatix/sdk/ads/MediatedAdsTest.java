/*
 * Drives each ad format end to end through HgSdk after initSdk, while the server records every
 * report the SDK sends. Tests wait on Events, which turns the game-facing callbacks into strings
 * and keeps the last view and failure code. They also wait on request counts from received(),
 * which offsets the server's run-wide lists by the counts taken in countReceived. loadStates and
 * reqIdOf read the entries of the last listSub round for a listId, so checks on which sources
 * loaded rest on the SDK's own reports. The last two tests drive adapters directly instead of
 * going through HgSdk.
 */
package com.cyvatix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.api.HgSdk;
import com.cyvatix.sdk.inner.callback.HgBannerAdCallback;
import com.cyvatix.sdk.inner.callback.HgFullScreenVideoCallback;
import com.cyvatix.sdk.inner.callback.HgInterstitialAdCallback;
import com.cyvatix.sdk.inner.callback.HgNativeAdCallback;
import com.cyvatix.sdk.inner.callback.HgRewardedVideoCallback;
import com.cyvatix.sdk.ads.manager.AdsManager;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;
import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.cyvatix.sdk.mediation.MediationSplashAd;
import com.cyvatix.sdk.mediation.interfaces.MediationRewardedVideoAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each format shown through HgSdk against the stand-in server's ad lists and the ad network
 * stand-ins, and the mediation rules the rounds rest on.
 */
public class MediatedAdsTest extends SdkTestBase {

    /**
     * Server paths whose received lists the tests read: the per-round load states, then the show,
     * click and watch reports.
     */
    private static final String LOAD_STATES = "sdk/ad/listSub/";
    private static final String SHOWN = "sdk/ad/adShowNotify/";
    private static final String CLICKED = "sdk/ad/adClickNotify/";
    private static final String WATCHED = "sdk/ad/adWatchedNotify/";

    private final HgSdk sdk = CyvaTixChannelSDK.getInstance();
    /**
     * JUnit makes a new test instance for every test, so the recorder starts empty each time.
     */
    private final Events events = new Events();
    /** What the server had received before the test: it keeps all requests of the run. */
    private final Map<String, Integer> before = new HashMap<>();

    @Before
    public void countReceived() {
        for (String path : Arrays.asList(LOAD_STATES, SHOWN, CLICKED, WATCHED)) {
            before.put(path, server.received(path).size());
        }
    }

    @Test
    public void splashIsShownOverTheActivityUntilSkipped() {
        initSdk();
        ViewGroup content = activity.findViewById(android.R.id.content);
        sdk.showSplashAd(activity, "splash", events);
        waitFor(() -> events.list.contains("opened"));

        // Exactly one child: the container that showAd laid over content, which was otherwise
        // empty.
        assertEquals(1, content.getChildCount());
        // Clicks the view labelled AD and then the close button, which gives the event order
        // opened, clicked, closed.
        find(content, TextView.class, "AD").performClick();
        find(content, Button.class, "关闭").performClick();
        assertEquals(Arrays.asList("opened", "clicked", "closed"), events.list);
        // Back to zero: closing took the container off the content view.
        assertEquals(0, content.getChildCount());
        // The click report is waited for, because it reaches the server after the callback has
        // already run.
        waitFor(() -> received(CLICKED).size() == 1);
    }

    /** Both banner entries load; the one with the smaller reqId is the one handed on and shown. */
    @Test
    public void bannerOfSmallestReqIdReachesCallbackAndReportsItsShow() throws JSONException {
        initSdk();
        sdk.showBannerAd(activity, "banner", 320, 50, 30, events);
        waitFor(() -> events.view != null);

        // For list 102, sources 1021 and 1022 both carry state 1, so both loaded in the same
        // round.
        Map<String, String> states = loadStates("102");
        assertEquals("1", states.get("1021"));
        assertEquals("1", states.get("1022"));
        // The view is attached before the wait, so the show report is tied to the view going on
        // screen.
        activity.addContentView(events.view, new ViewGroup.LayoutParams(320, 50));
        waitFor(() -> received(SHOWN).size() == 1);
        String shownReqId = received(SHOWN).get(0).getString("reqId");
        // reqIds are compared as strings: the reported one must be 1021's, and it must sort before
        // 1022's.
        assertEquals(reqIdOf("102", "1021"), shownReqId);
        assertTrue(shownReqId.compareTo(reqIdOf("102", "1022")) < 0);
    }

    @Test
    public void nativeViewReachesCallback() {
        initSdk();
        sdk.showNativeAd(activity, "native", 300, 200, events);
        waitFor(() -> events.view != null);

        activity.addContentView(events.view, new ViewGroup.LayoutParams(300, 200));
        waitFor(() -> received(SHOWN).size() == 1);
        // Attaching the native view leads to a show report, but the only callback is loaded and
        // there is no opened.
        assertEquals(Arrays.asList("loaded"), events.list);
    }

    @Test
    public void interstitialIsShownInADialogUntilClosed() {
        initSdk();
        sdk.showInterstitialAd(activity, "interstitial", events);
        waitFor(() -> events.list.contains("opened"));

        // ShadowDialog keeps the last dialog shown, which here is the interstitial's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The close button click dismisses the dialog at once, so the checks after it need no
        // wait.
        closeLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("opened", "closed"), events.list);
    }

    @Test
    public void preloadedFullScreenVideoIsShownAndReloadedAfterClose() {
        initSdk();
        sdk.showFullScreenVideoAd(activity, "full_video", events);
        // No wait is needed: initSdk already preloaded the video, so opened is heard during the
        // show call itself.
        assertEquals(Arrays.asList("opened"), events.list);

        closeLatestDialog();
        assertEquals(Arrays.asList("opened", "closed"), events.list);
        // Showing uses up the preloaded ad; a new preload and the watched report both arrive only
        // later.
        assertFalse(sdk.hasFullScreenVideoAdLoaded());
        waitFor(() -> sdk.hasFullScreenVideoAdLoaded() && received(WATCHED).size() == 1);
    }

    @Test
    public void preloadedRewardedVideoRewardsBeforeCloseAndIsReloaded() {
        initSdk();
        sdk.showRewardedVideoAd(activity, "reward_video", events);
        assertEquals(Arrays.asList("opened"), events.list);

        closeLatestDialog();
        // rewarded is heard before closed, within the same button click.
        assertEquals(Arrays.asList("opened", "rewarded", "closed"), events.list);
        assertFalse(sdk.hasRewardedVideoAdLoaded());
        waitFor(() -> sdk.hasRewardedVideoAdLoaded() && received(WATCHED).size() == 1);
    }

    /** The first batch (csj with no unit id) yields nothing, so the next batch's gdt is shown. */
    @Test
    public void batchWithoutAdMovesOnToTheNext() throws JSONException {
        initSdk();
        sdk.showInterstitialAd(activity, "waterfall", events);
        waitFor(() -> events.list.contains("opened"));

        // For list 107, source 1071 has state 0 and 1072 has state 1: the first batch found
        // nothing and the second one supplied the ad.
        Map<String, String> states = loadStates("107");
        assertEquals("0", states.get("1071"));
        assertEquals("1", states.get("1072"));
    }

    @Test
    public void roundWithoutAdFailsOnceAfterItsLastBatch() throws JSONException {
        initSdk();
        sdk.showSplashAd(activity, "none", events);
        waitFor(() -> events.list.contains("failed"));

        Map<String, String> states = loadStates("108");
        // All three sources of list 108 were tried and reported, and none reached state 1.
        assertEquals(3, states.size());
        assertFalse(states.containsValue("1"));
        // Only one failed event for the round, not one per batch, with code 3.
        assertEquals(Arrays.asList("failed"), events.list);
        assertEquals(3, events.failCode);
        // A failed splash leaves the activity's content with no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void emptyListFailsTheShow() {
        initSdk();
        sdk.showInterstitialAd(activity, "empty", events);
        waitFor(() -> events.list.contains("failed"));

        // An empty list fails with the same code 3 as a round where no batch yields an ad.
        assertEquals(3, events.failCode);
    }

    /** With no parallel key at init, each preload batch holds one entry. */
    @Test
    public void initWithoutParallelStillPreloadsBothVideos() throws JSONException {
        // A single entry template, copied per video through a toString round trip so that each
        // copy gets its own codeSite.
        JSONObject entry = new JSONObject().put("adPlatform", "csj").put("siteId", "full_video")
                .put("sourceId", "1051").put("reqId", "1");
        // Built by hand without a parallel key: fullVideo goes under list 105 and RewardVideo
        // under 106, each with one entry.
        JSONObject init = new JSONObject()
                .put("adPlatAppId", new JSONArray().put(new JSONObject().put("adPlatform", "csj").put("adAppId", "5001121")))
                .put("adVideoAdId", new JSONObject()
                        .put("fullVideo", new JSONObject().put("listId", "105").put("adList",
                                new JSONArray().put(new JSONObject(entry.toString()).put("codeSite", "945509795"))))
                        .put("RewardVideo", new JSONObject().put("listId", "106").put("adList",
                                new JSONArray().put(new JSONObject(entry.toString()).put("codeSite", "945509792")))));
        // Hands this data to AdsManager directly, skipping the server's init request.
        AdsManager.getInstance().init(activity, init);

        waitFor(() -> AdsManager.getInstance().isFullScreenReady() && AdsManager.getInstance().isRewardedReady());
    }

    /** A game that shows the splash from its loaded callback sees it on screen and hears it open. */
    @Test
    public void splashShownFromItsLoadedCallbackIsOnScreen() {
        // initSdk runs first, although the adapter below is loaded by itself and not through
        // HgSdk.
        initSdk();
        // Drives the splash adapter directly and shows it from inside onAdLoaded, the way a game
        // might.
        HgTTSplashAd ad = new HgTTSplashAd();
        ad.setMediationAdLoadCallback(new MediationSplashAdLoadCallback() {
            @Override
            public void onAdLoaded(MediationSplashAd loaded) {
                // The one-argument showAd attaches the container over the activity before the
                // adapter shows into it.
                loaded.showAd(activity);
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                events.onAdFailedToLoad(code, msg);
            }
        });
        // Events also serves as the splash interaction callback, so opened lands in the same list
        // as any load failure.
        ad.setMediationAdInteractionCallback(events);
        Bundle bundle = new Bundle();
        bundle.putString("adUnitId", "887382965");
        ad.loadAd(activity, bundle);
        // Waits for the first event of either kind; the check below requires it to be opened and
        // not failed.
        waitFor(() -> !events.list.isEmpty());

        assertEquals(Arrays.asList("opened"), events.list);
        // Finding the AD label under the content view shows the splash really sits over the
        // activity.
        assertNotNull(find(activity.findViewById(android.R.id.content), TextView.class, "AD"));
    }

    /** Without its network's init the SDK's own error comes back as 3; an empty unit id is 4. */
    @Test
    public void adapterLoadFailsBeforeItsNetworkIsInitialised() {
        // codes[0] takes the first failure code and codes[1] the second. An onAdLoaded call sets
        // codes[1] to -1, so the final check fails if any load succeeds.
        int[] codes = {0, 0};
        HgTTRewardedVideoAd ad = new HgTTRewardedVideoAd();
        ad.setMediationAdLoadCallback(new MediationRewardedVideoAdLoadCallback() {
            @Override
            public void onAdLoaded(MediationRewardedVideoAd loaded) {
                codes[1] = -1;
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                // Writes slot 0 while it is still 0, then slot 1 for every later failure; for
                // example 3 arrives first, then 4.
                codes[codes[0] == 0 ? 0 : 1] = code;
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("adUnitId", "945509792");
        // No initSdk in this test, so the adapter's network is not set up when this load runs.
        ad.loadAd(activity, bundle);
        // The first failure is waited for, because it is not reported during the loadAd call.
        waitFor(() -> codes[0] != 0);
        assertEquals(3, codes[0]);

        // An empty Bundle has no adUnitId. Code 4 is checked with no wait, so this failure is
        // reported inside loadAd.
        ad.loadAd(activity, new Bundle());
        assertEquals(4, codes[1]);
        assertFalse(ad.isAdLoaded());
    }

    /** sourceId to state of the last round reported for listId. */
    private Map<String, String> loadStates(String listId) throws JSONException {
        // Waits until some round for listId has been reported; if rounds for the list repeat, only
        // the last one counts.
        waitFor(() -> lastRound(listId) != null);
        JSONArray entries = new JSONArray(lastRound(listId).getString("adList"));
        Map<String, String> states = new HashMap<>();
        for (int i = 0; i < entries.length(); i++) {
            // If one round repeats a sourceId, the later entry's state wins, because the map put
            // replaces it.
            states.put(entries.getJSONObject(i).getString("sourceId"), entries.getJSONObject(i).getString("state"));
        }
        return states;
    }

    /**
     * Returns null when the source is not in the last round; it does not wait, so the banner test
     * calls loadStates for the list first.
     */
    private String reqIdOf(String listId, String sourceId) throws JSONException {
        JSONArray entries = new JSONArray(lastRound(listId).getString("adList"));
        for (int i = 0; i < entries.length(); i++) {
            if (sourceId.equals(entries.getJSONObject(i).getString("sourceId"))) {
                return entries.getJSONObject(i).getString("reqId");
            }
        }
        return null;
    }

    /** Requests on path since the test began. */
    private List<JSONObject> received(String path) {
        List<JSONObject> all = server.received(path);
        // Skips the first before.get(path) entries, the ones recorded before this test; a path not
        // counted in countReceived would fail here on unboxing null.
        return all.subList(before.get(path), all.size());
    }

    private JSONObject lastRound(String listId) {
        JSONObject last = null;
        // Keeps the latest matching round of this test; returns null when there is none.
        for (JSONObject round : received(LOAD_STATES)) {
            // optString gives an empty string for a round without listId, so such a round never
            // matches.
            if (listId.equals(round.optString("listId"))) {
                last = round;
            }
        }
        return last;
    }

    /** Records what the game hears from any of the six formats. */
    private static class Events implements HgSplashAdCallback, HgBannerAdCallback, HgNativeAdCallback,
            HgInterstitialAdCallback, HgFullScreenVideoCallback, HgRewardedVideoCallback,
            MediationSplashAdInteractionCallback {
        /**
         * Event names in call order; tests compare the whole list, so any unexpected extra event
         * fails them.
         */
        final List<String> list = new ArrayList<>();
        /**
         * The last view passed to onAdLoaded, attached by the banner and native tests.
         */
        View view;
        /**
         * Code of the latest load failure; 0 until a failure happens.
         */
        int failCode;

        @Override
        public void onAdLoaded(View view) {
            this.view = view;
            list.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(int code, String msg) {
            failCode = code;
            list.add("failed");
        }

        @Override
        public void onAdOpened() {
            list.add("opened");
        }

        @Override
        public void onAdClicked() {
            list.add("clicked");
        }

        @Override
        public void onAdClosed() {
            list.add("closed");
        }

        @Override
        public void onAdRewarded() {
            list.add("rewarded");
        }

        /**
         * Only the event name is kept; the error code and message are dropped.
         */
        @Override
        public void onError(int code, String msg) {
            list.add("error");
        }
    }
}
