/*
 * Static wrapper over CyvaTixChannelSDK for one Activity. initCyvaTixChannelSDK stores the
 * activity, app id and key, ad container and a VideoCloseCallback, and loads the feed ad once the
 * SDK reports a successful init. Rewarded video results reach the game only through that stored
 * callback: onError then onClose(false) on failure, or onClose with the finished flag after the ad
 * closes. loadFeedAd fetches the feed ad into mNativeView, showFeedAd places it in the container,
 * and hideFeedAd removes it and fetches again. The lifecycle methods pass the stored activity to
 * the SDK, so init must come before any other call.
 */
package com.example.lib6kwmergesdk;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.callback.HgFullScreenVideoCallback;
import com.cyvatix.sdk.inner.callback.HgInterstitialAdCallback;
import com.cyvatix.sdk.inner.callback.HgNativeAdCallback;
import com.cyvatix.sdk.inner.callback.HgRewardedVideoCallback;

public class SixkwMergeSDKMgr {
    //播放完成回调
    public interface VideoCloseCallback {
        void onClose(boolean isFinish);
        void onShow();
        void onError();
        void onClick();
    }

    private static String mAppId = "";
    private static String mAppKey = "";
    private static RelativeLayout mNativeAdContainer;
    /**
     * Set only from the init callback, so it stays false until the SDK reports success, and a
     * failure sets it back to false.
     */
    private static boolean mIsInitSuccess = false;
    private static Activity mActivity;
    private static VideoCloseCallback mVideoCloseCallback;
    //是否播放完整视频
    private static boolean mIsComplete = false;
    private static View mNativeView;
    private static String mFeedAdId = "";
    /**
     * Set by hideFeedAd and cleared by loadFeedAd; while it is set, showFeedAd does nothing.
     */
    private static boolean mInformationIsHide = false;
    /**
     * 初始化
     */
    public static void initCyvaTixChannelSDK(Activity activity, String appId, String appKey, RelativeLayout nativeAdContainer, VideoCloseCallback cb) {
        // onSuccess loads the feed ad with the current mFeedAdId, so an id set after that is used
        // only on the next loadFeedAd.
        CyvaTixChannelSDK.getInstance().adInitial(activity, appId, appKey, new HgAdCallBack() {

            @Override
            public void onSuccess() {
                mIsInitSuccess = true;
                loadFeedAd();
            }

            @Override
            public void onFailed(int code, String msg) {
                mIsInitSuccess = false;
            }
        });

        mAppId = appId;
        mAppKey = appKey;
        mVideoCloseCallback = cb;
        mActivity = activity;
        mNativeAdContainer = nativeAdContainer;
    }

    public static void setFeedAdId(String feedAdId) {
        SixkwMergeSDKMgr.mFeedAdId = feedAdId;
    }

    /* =========================================== 激励视频广告 ========================================== */

    /**
     * 视频广告是否准备好了
     *
     * @return true ==准备好了
     */
    public static boolean videoIsReady(String callId) {
        // When no ad is loaded, this check also calls showRewardVideo, so the stored callback can
        // get onError and onClose(false) just from asking.
        boolean isReady = CyvaTixChannelSDK.getInstance().hasRewardedVideoAdLoaded();
        if (!isReady) {
            showRewardVideo(callId);
        }
        return isReady;
    }

    /**
     * 展示视频
     */
    public static void showRewardVideo (final String callId) {
        // Needs initCyvaTixChannelSDK to have been called once, because this path calls back on
        // the stored callback right away.
        if (!mIsInitSuccess) {
            //尝试初始化
            initCyvaTixChannelSDK(mActivity, mAppId, mAppKey, mNativeAdContainer, mVideoCloseCallback);
            // This show does not wait for the retried init: it reports onError then onClose(false)
            // at once, and a later call can show once init has succeeded.
            mVideoCloseCallback.onError();
            mVideoCloseCallback.onClose(false);
            return;
        }
        // Cleared for each show, so a reward from an earlier ad does not mark this one finished.
        mIsComplete = false;
        CyvaTixChannelSDK.getInstance().showRewardedVideoAd(mActivity, callId, new HgRewardedVideoCallback() {
            // After the close, a failed load belongs to the reload, not to this show.
            private boolean closed = false;

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                closed = true;
                // If onAdRewarded came before the close this gives onClose(true), otherwise
                // onClose(false).
                mVideoCloseCallback.onClose(mIsComplete);
            }

            @Override
            public void onAdRewarded() {
                // 播放成功
                mIsComplete = true;
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {
                if (!closed) {
                    onError(code, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors send onError then onClose(false), the same pair the uninitialized path
                // sends.
                mIsComplete = false;
                mVideoCloseCallback.onError();
                mVideoCloseCallback.onClose(false);
            }
        });
    }

    /* ======================================= 插屏广告 ============================================ */
    public static void showInteractionAd (String callId) {
        // Every callback is empty, so the game hears nothing about opening, closing, clicks or
        // failures of interstitials.
        CyvaTixChannelSDK.getInstance().showInterstitialAd(mActivity, callId, new HgInterstitialAdCallback() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {

            }
        });
    }

    /* =========================================== 信息流广告 ========================================== */
    public static void loadFeedAd() {
        // The size scales 300 by 240 dp by screen width over 2265 and height over 1080. Example:
        // width 2265, height 1080 and density 2 give 600 by 480 px.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Cleared before the request, so showFeedAd skips until onAdLoaded delivers the new view.
        mNativeView = null;
        mInformationIsHide = false;
        CyvaTixChannelSDK.getInstance().showNativeAd(mActivity, mFeedAdId, (int) ((width / 2265.0) * dip2px(300)), (int) ((height / 1080.0) * dip2px(240)), new HgNativeAdCallback() {
            @Override
            public void onAdLoaded(View view) {
                mNativeView = view;
            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {

            }
        });
    }

    public static void showFullAd(String callId) {
        // As with interstitials, every callback is empty, so results of the full-screen video are
        // not passed on.
        CyvaTixChannelSDK.getInstance().showFullScreenVideoAd(mActivity, callId, new HgFullScreenVideoCallback() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public static void showFeedAd() {
        // Returns early while hidden or before a view has loaded; the size below repeats the one
        // requested in loadFeedAd.
        if (mInformationIsHide) {
            return;
        }
        if (mNativeView == null) {
            return;
        }
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((width / 2265.0) * dip2px(300)), (int) ((height / 1080.0) * dip2px(240)));
        // Margins put the view 8% of the screen width from the left and 25% of the height from the
        // top; example: on 2400 by 1080 that is 192 and 270 px.
        params.leftMargin=(int) (mActivity.getWindowManager().getDefaultDisplay().getWidth()*0.08);
        params.topMargin=(int) (mActivity.getWindowManager().getDefaultDisplay().getHeight()*0.25);

        mNativeView.setLayoutParams(params);
        // Taken out first, so a second call while the view is shown places it again.
        mNativeAdContainer.removeView(mNativeView);
        mNativeAdContainer.addView(mNativeView);
        mNativeView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes every child of the container, not just the ad view, then requests a new ad;
     * loadFeedAd clears mInformationIsHide again, so a later showFeedAd works once the new view
     * loads.
     */
    public static void hideFeedAd() {
        mInformationIsHide = true;
        if (mNativeView != null) {
            mNativeView.setVisibility(View.GONE);
        }
        mNativeAdContainer.removeAllViews();
        mNativeView = null;
        loadFeedAd();
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; example: 300 dp at density 2.75 gives 825.5, cut
        // to 825.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * These forwards use mActivity from init, not the activity making the call; before init that
     * is null.
     */
    public static void onResume() {
        CyvaTixChannelSDK.getInstance().onResume(mActivity);
    }

    public static void onDestroy() {
        CyvaTixChannelSDK.getInstance().onDestroy(mActivity);
    }

    public static void onPause() {
        CyvaTixChannelSDK.getInstance().onPause(mActivity);
    }


    public static void onStop() {
        CyvaTixChannelSDK.getInstance().onStop(mActivity);
    }

    public static void onStart() {
        CyvaTixChannelSDK.getInstance().onStart(mActivity);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded without the activity, so it does not depend on init.
        CyvaTixChannelSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
