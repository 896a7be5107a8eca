/*
 * Drives one scripted session of GameActivity under Robolectric and prints each step. It points
 * Constants.serverUrl at a local MiniSdkServer, builds the activity and grants the permission it
 * asks for. It then runs the rewarded video, interstitial, feed, full-screen video, splash, banner
 * and pay flows in that order, and finally tears the activity down. Each step that depends on
 * asynchronous SDK work is gated by waitFor, which idles the main looper until a condition holds.
 * SDK callbacks signal completion through the shared done flag, which waitDone consumes and
 * clears, so each flow finishes before the next starts.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgBannerAdCallback;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.stubserver.MiniSdkServer;
import com.example.lib6kwmergesdk.SixkwMergeSDKMgr;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the example game under Robolectric (its Android host here) against the SDK server
 * stand-in, and plays it: the player answers the permission dialog, watches and closes the ads and
 * tries a purchase. Everything the game and the server receive is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Activity built by play; windowHasFloatMenu reads its window manager, and the feed and splash
     * steps search its views.
     */
    private GameActivity game;
    /**
     * Completion latch for the splash, banner and pay callbacks. The callback that ends a flow
     * sets it and waitDone clears it, so one flow's signal cannot satisfy the next flow's wait.
     */
    private boolean done;

    @Test
    public void play() throws Exception {
        MiniSdkServer server = MiniSdkServer.start(0);
        // Must be set before the activity is built, because GameActivity.onCreate starts SDK
        // initialisation, which is expected to reach this server.
        Constants.serverUrl = server.url();
        System.out.println("[player] SDK server stand-in at " + server.url());

        // setup() drives create, start and resume, so initCyvaTixChannelSDK has already been
        // called and the permission request read next is the one made during that start-up.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        System.out.println("[player] permission dialog " + Arrays.toString(asked.requestedPermissions) + ": allow");
        // The grant goes to the shadow application first so later permission checks pass. The
        // result is then delivered the way the system would, with one PERMISSION_GRANTED per
        // requested permission: two permissions give {GRANTED, GRANTED}.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Init finishes asynchronously; also waiting for a loaded full-screen video ad keeps the
        // later showFullAd from running before an ad is available.
        waitFor(() -> Constants.isInitialized && CyvaTixChannelSDK.getInstance().hasFullScreenVideoAdLoaded());
        System.out.println("[player] init done, floating menu shown: " + windowHasFloatMenu());

        // videoIsReady is read three times: before showing, straight after the close, and again
        // once hasRewardedVideoAdLoaded reports a fresh load.
        System.out.println("[player] videoIsReady = " + SixkwMergeSDKMgr.videoIsReady("reward_video"));
        SixkwMergeSDKMgr.showRewardVideo("reward_video");
        closeLatestDialog("rewarded video");
        System.out.println("[player] videoIsReady right after close = " + SixkwMergeSDKMgr.videoIsReady("reward_video"));
        waitFor(() -> CyvaTixChannelSDK.getInstance().hasRewardedVideoAdLoaded());
        System.out.println("[player] videoIsReady once reloaded = " + SixkwMergeSDKMgr.videoIsReady("reward_video"));

        // The dialog that is latest now is kept, so the wait below passes only once
        // showInteractionAd has opened a different dialog, compared by reference.
        Dialog before = ShadowDialog.getLatestDialog();
        SixkwMergeSDKMgr.showInteractionAd("interstitial");
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        closeLatestDialog("interstitial");

        // Child 0 of the content frame is the RelativeLayout that GameActivity set as content and
        // handed to the SDK as its feed container.
        ViewGroup content = game.findViewById(android.R.id.content);
        final RelativeLayout feed = (RelativeLayout) content.getChildAt(0);
        // showFeedAd is called again on every poll until the container gains a child, so a call
        // made before a feed ad has loaded is retried rather than lost.
        waitFor(() -> { SixkwMergeSDKMgr.showFeedAd(); return feed.getChildCount() > 0; });
        System.out.println("[player] showFeedAd: feed ad in the game's container, views = " + feed.getChildCount());
        SixkwMergeSDKMgr.hideFeedAd();
        System.out.println("[player] hideFeedAd: views = " + feed.getChildCount() + ", next feed ad loading");

        SixkwMergeSDKMgr.showFullAd("full_video");
        closeLatestDialog("full-screen video");

        // done is set only by the load-failed and opened callbacks, so waitDone returns as soon as
        // the splash appears or fails. The close label is then looked up in the activity's own
        // decor view, not in a dialog.
        CyvaTixChannelSDK.getInstance().showSplashAd(game, "splash", new HgSplashAdCallback() {
            @Override
            public void onAdFailedToLoad(int code, String msg) {
                System.out.println("[game] splash onAdFailedToLoad(" + code + ", " + msg + ")");
                done = true;
            }

            @Override
            public void onAdOpened() {
                System.out.println("[game] splash onAdOpened()");
                done = true;
            }

            @Override
            public void onAdClicked() {
                System.out.println("[game] splash onAdClicked()");
            }

            @Override
            public void onAdClosed() {
                System.out.println("[game] splash onAdClosed()");
            }
        });
        waitDone();
        tap(game.getWindow().getDecorView(), "关闭", "splash");

        // On load, the banner view is added to the feed container with 320 by 50 layout params;
        // done is set on either load or failure.
        CyvaTixChannelSDK.getInstance().showBannerAd(game, "banner", 320, 50, 30, new HgBannerAdCallback() {
            @Override
            public void onAdLoaded(View view) {
                System.out.println("[game] banner onAdLoaded(" + view.getClass().getSimpleName() + ")");
                feed.addView(view, new RelativeLayout.LayoutParams(320, 50));
                done = true;
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                System.out.println("[game] banner onAdFailedToLoad(" + code + ", " + msg + ")");
                done = true;
            }

            @Override
            public void onAdClosed() {
                System.out.println("[game] banner onAdClosed()");
            }
        });
        waitDone();

        PayParam param = new PayParam();
        param.setCpOrder("game-order-1");
        param.setGoodsName("60钻石");
        param.setPrice("600");
        // Every outcome callback sets done, so the final waitDone returns on success, cancel or
        // failure alike.
        CyvaTixChannelSDK.getInstance().HgPay(game, param, new HgPayCallBack() {
            @Override
            public void onSuccess(String orderId) {
                System.out.println("[game] pay onSuccess(" + orderId + ")");
                done = true;
            }

            @Override
            public void onCancel() {
                System.out.println("[game] pay onCancel()");
                done = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println("[game] pay onFailed(" + code + ", " + msg + ")");
                done = true;
            }
        });
        Dialog payDialog = waitForDialogAfter(ShadowDialog.getLatestDialog());
        // find matches only a shown TextView whose text equals the label. RadioButton is a
        // TextView subclass, so the channel option is found the same way as a button.
        RadioButton channel = (RadioButton) find(payDialog.getWindow().getDecorView(), "支付宝");
        System.out.println("[player] pay dialog offers a channel: " + channel.getText() + ", confirm");
        tap(payDialog.getWindow().getDecorView(), "确认支付", "pay dialog");
        waitDone();

        // Driving the rest of the lifecycle reaches the SixkwMergeSDKMgr onPause, onStop and
        // onDestroy hooks through GameActivity before the server is stopped.
        controller.pause().stop().destroy();
        System.out.println("[player] game closed");
        server.stop();
    }

    /**
     * True when any view has been added through the activity's window manager, which is how the
     * floating menu is detected. Any other added view would count as well.
     */
    private boolean windowHasFloatMenu() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews().size() > 0;
    }

    /**
     * Waits until the latest dialog differs by reference from before and is showing, then returns
     * it.
     */
    private Dialog waitForDialogAfter(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Any showing dialog satisfies the wait, so this closes whichever dialog is latest, which is
     * not necessarily a newly opened one.
     */
    private void closeLatestDialog(String what) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭", what);
    }

    /**
     * Logs the action using what as the target's description, then clicks the first shown view
     * under root whose text equals text.
     */
    private void tap(View root, String text, String what) {
        System.out.println("[player] taps \"" + text + "\" on the " + what);
        find(root, text).performClick();
    }

    /**
     * Depth-first search that visits children from last to first, so of two matching siblings the
     * one added later, and so drawn on top, is returned. Views that are not shown are skipped, and
     * null is returned when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clearing after the wait re-arms the latch for the next flow.
     */
    private void waitDone() {
        waitFor(() -> done);
        done = false;
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once.
     * Otherwise each pass runs the main looper's posted work, then sleeps 5 ms so background
     * threads can deliver. After 15000 ms it throws; an interrupt is also rethrown as
     * IllegalStateException.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the game did not get there in 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
