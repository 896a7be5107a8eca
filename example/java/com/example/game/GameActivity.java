/*
 * Hosts the integration. onCreate makes a RelativeLayout the content view and hands that same view
 * to SixkwMergeSDKMgr as the feed ad container, sets the feed ad id, and initialises the SDK with
 * the app id, key and a VideoCloseCallback that only prints. From then on every lifecycle step and
 * the permission result are forwarded to the matching static method of SixkwMergeSDKMgr.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.example.lib6kwmergesdk.SixkwMergeSDKMgr;

/**
 * The example game: the host's part of the integration. It gives the SDK a container for the feed
 * ad, initialises it through SixkwMergeSDKMgr and forwards its lifecycle and permission results.
 */
public class GameActivity extends Activity {

    public static final String APP_ID = "10001";
    public static final String APP_KEY = "a1b2c3d4e5f6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout feedAdContainer = new RelativeLayout(this);
        setContentView(feedAdContainer);
        SixkwMergeSDKMgr.setFeedAdId("native");
        // The container passed here is the view ExampleRun later reads back as child 0 of the
        // content frame, to count feed ad views.
        SixkwMergeSDKMgr.initCyvaTixChannelSDK(this, APP_ID, APP_KEY, feedAdContainer,
                new SixkwMergeSDKMgr.VideoCloseCallback() {
                    @Override
                    public void onClose(boolean isFinish) {
                        System.out.println("[game] VideoCloseCallback.onClose(" + isFinish + ")");
                    }

                    @Override
                    public void onShow() {
                        System.out.println("[game] VideoCloseCallback.onShow()");
                    }

                    @Override
                    public void onError() {
                        System.out.println("[game] VideoCloseCallback.onError()");
                    }

                    @Override
                    public void onClick() {
                        System.out.println("[game] VideoCloseCallback.onClick()");
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start-up steps are forwarded after super, so the SDK is told once the activity has
        // itself started or resumed.
        SixkwMergeSDKMgr.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SixkwMergeSDKMgr.onResume();
    }

    @Override
    protected void onPause() {
        // Teardown steps are forwarded before super, so the SDK is told while the activity has not
        // yet run its own pause, stop or destroy.
        SixkwMergeSDKMgr.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SixkwMergeSDKMgr.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SixkwMergeSDKMgr.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first; the SDK then receives the same request code and arrays, which
        // ExampleRun fills with PERMISSION_GRANTED.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SixkwMergeSDKMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
