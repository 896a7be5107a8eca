/*
 * Drives SixkwMergeSDKMgr's static API as a game would, with a container layout and one
 * VideoCloseCallback that records each event in order. The tests cover a reward video shown before
 * and after init, feed ads placed into and removed from the container, destroy releasing the popup
 * singleton, a popup keeping its size when moved, and the oaid from application start reaching ad
 * list requests. The manager's static state is reset by reflection before each test, so each test
 * starts from a fresh game.
 */
package com.example.lib6kwmergesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvatix.sdk.CyvaTixApplication;
import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.api.SdkPopupWindow;
import com.cyvatix.sdk.inner.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * SixkwMergeSDKMgr driven as a game drives it, and the application start the SDK runs in.
 */
public class SixkwMergeSDKMgrTest extends SdkTestBase {

    private final List<String> events = new ArrayList<>();
    private RelativeLayout container;

    @Before
    public void startGame() throws Exception {
        // Static fields outlive a test, so the init flag and native view are cleared; otherwise a
        // view left by one test would still count in the next.
        setStatic(SixkwMergeSDKMgr.class, "mIsInitSuccess", false);
        setStatic(SixkwMergeSDKMgr.class, "mNativeView", null);
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        // Feed ad id used by showFeedAd.
        SixkwMergeSDKMgr.setFeedAdId("native");
    }

    private void init() {
        SixkwMergeSDKMgr.initCyvaTixChannelSDK(activity, APP_ID, APP_KEY, container,
                new SixkwMergeSDKMgr.VideoCloseCallback() {
                    @Override
                    public void onClose(boolean isFinish) {
                        events.add("close " + isFinish);
                    }

                    @Override
                    public void onShow() {
                        events.add("show");
                    }

                    @Override
                    public void onError() {
                        events.add("error");
                    }

                    @Override
                    public void onClick() {
                        events.add("click");
                    }
                });
    }

    @Test
    public void rewardVideoBeforeInitFailsThenFinishesAfterTheReward() {
        init();
        // Shown right after init, before any video is loaded: the callback gets error, then close
        // false.
        SixkwMergeSDKMgr.showRewardVideo("reward_video");
        assertEquals("[error, close false]", events.toString());

        // Waits until init has finished and a reward video has been loaded.
        waitFor(() -> Constants.isInitialized && SixkwMergeSDKMgr.videoIsReady("reward_video"));
        SixkwMergeSDKMgr.showRewardVideo("reward_video");
        // Closing the ad's dialog counts as a finished video, giving close true.
        closeLatestDialog();
        assertEquals("[error, close false, close true]", events.toString());

        // Showing used up the stored video.
        assertFalse(SixkwMergeSDKMgr.videoIsReady("reward_video"));
        // With no video stored, a show loads one; a unit the server doesn't know fails that load.
        SixkwMergeSDKMgr.showRewardVideo("missing");
        // Five events: the three earlier ones plus the failed load's error and close false.
        waitFor(() -> events.size() == 5);
        assertEquals("[error, close false, close true, error, close false]", events.toString());
        // The reward unit loads a new video after its last one was shown.
        waitFor(() -> SixkwMergeSDKMgr.videoIsReady("reward_video"));
    }

    @Test
    public void feedAdIsPlacedInTheContainerAndHidingLoadsANewOne() {
        init();
        // showFeedAd is called again on each poll until the loaded ad has been placed.
        waitFor(() -> {
            SixkwMergeSDKMgr.showFeedAd();
            return container.getChildCount() == 1;
        });
        View first = container.getChildAt(0);
        // Showing again while one is placed does not add a second view.
        SixkwMergeSDKMgr.showFeedAd();
        assertEquals(1, container.getChildCount());

        // Hiding removes the view at once and starts loading a new ad.
        SixkwMergeSDKMgr.hideFeedAd();
        assertEquals(0, container.getChildCount());
        // The new view can only arrive through the main looper, which has not run since the hide.
        SixkwMergeSDKMgr.showFeedAd();
        assertEquals(0, container.getChildCount());
        waitFor(() -> {
            SixkwMergeSDKMgr.showFeedAd();
            return container.getChildCount() == 1;
        });
        // The view placed after the hide is a new one, not the first brought back.
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void destroyReleasesThePopupWindow() {
        init();
        SdkPopupWindow popup = SdkPopupWindow.getInstance();
        // onDestroy drops the singleton, so getInstance afterwards makes a new one.
        SixkwMergeSDKMgr.onDestroy();
        assertNotSame(popup, SdkPopupWindow.getInstance());
    }

    /** Moving the window keeps the size that the last four-argument update gave it. */
    @Test
    public void popupMovedByTwoArgumentUpdateKeepsItsSize() {
        SdkPopupWindow popup = new SdkPopupWindow(activity);
        popup.setContentView(new View(activity));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // The four-argument update sets the size to 200 by 100.
        popup.update(0, 0, 200, 100);

        // The two-argument update moves only.
        popup.update(10, 20);
        assertEquals(200, popup.getWidth());
        assertEquals(100, popup.getHeight());
        popup.dismiss();
    }

    @Test
    public void oaidFetchedAtStartReachesRequests() throws Exception {
        CyvaTixApplication application = (CyvaTixApplication) RuntimeEnvironment.getApplication();
        // The oaid is cleared, so the wait below passes only once onCreate has fetched a new
        // value.
        CyvaTixApplication.oaid = "";
        // onCreate is called directly to run the application start again.
        application.onCreate();
        waitFor(() -> !CyvaTixApplication.getOaid().isEmpty());

        init();
        waitFor(() -> Constants.isInitialized && SixkwMergeSDKMgr.videoIsReady("reward_video"));
        List<JSONObject> lists = server.received("sdk/ad/sourceList/");
        assertTrue(lists.size() > 0);
        // The last ad list request carries the oaid that the start fetched.
        assertEquals(CyvaTixApplication.getOaid(), lists.get(lists.size() - 1).getString("oaid"));
    }
}
