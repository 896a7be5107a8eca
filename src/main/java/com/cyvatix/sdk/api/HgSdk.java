/*
 * The public entry point of the SDK. Every method forwards unchanged to the shared SdkManager
 * instance. adInitial is the call to make first. While Constants.isInitialized is false, the ad
 * and pay calls report failure through their callbacks, and the two "loaded" queries return false.
 * The class is abstract but declares no abstract methods, so a host subclasses it only to get
 * these forwarding calls.
 */
package com.cyvatix.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.callback.HgBannerAdCallback;
import com.cyvatix.sdk.inner.callback.HgFullScreenVideoCallback;
import com.cyvatix.sdk.inner.callback.HgInterstitialAdCallback;
import com.cyvatix.sdk.inner.callback.HgNativeAdCallback;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.callback.HgRewardedVideoCallback;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;

/**
 * HgSdk接入方法
 */
public abstract class HgSdk {

  /**
   * 初始化SDK
   */
  public void adInitial(final Activity activity, String appId, String appSecret, HgAdCallBack
      hgAdCallBack) {
    // appSecret is handed on as SdkManager's appKey, which later goes into the session info and
    // the pay tasks.
    SdkManager.getInstance().initSdk(activity, appId, appSecret, hgAdCallBack);
  }

  /**
   * 调用接口发起支付
   * 如果该支付订单操作成功，支付结果的回调接口，会回调onSuccess
   * 如果该支付订单操作失败，支付结果的回调接口，会回调onFailed
   */
  public void HgPay(Activity activity, PayParam param, HgPayCallBack payCallBack) {
    // If the SDK is not initialized, payCallBack receives onFailed(-10, ...) at once and no task
    // starts.
    SdkManager.getInstance().pay(activity, param, payCallBack);
  }

  /**
   * Of the six lifecycle forwards, only onDestroy does any work in SdkManager: it releases the
   * popup window singleton. The others reach empty methods.
   */
  public void onCreate(Activity activity, Bundle savedInstanceState) {
    SdkManager.getInstance().onActivityCreate(activity, savedInstanceState);
  }

  public void onStart(Activity activity) {
    SdkManager.getInstance().onActivityStart(activity);
  }

  public void onResume(Activity activity) {
    SdkManager.getInstance().onActivityResume(activity);
  }

  public void onPause(Activity activity) {
    SdkManager.getInstance().onActivityPause(activity);
  }

  public void onStop(Activity activity) {
    SdkManager.getInstance().onActivityStop(activity);
  }

  public void onDestroy(Activity activity) {
    SdkManager.getInstance().onActivityDestroy(activity);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Passes permission results on to SdkManager, which hands them to EasyPermission together with
    // the activity stored by adInitial.
    SdkManager.getInstance().handlePermissionResult(requestCode, permissions, grantResults);
  }

  // Ad Methods
  @MainThread
  public void showSplashAd(Activity activity, String adUnitId, HgSplashAdCallback adCallback) {
    // Before init, adCallback.onAdFailedToLoad(3, ...) is called and nothing is shown. The same
    // rule holds for the other show methods below.
    SdkManager.getInstance().showSplashAd(activity, adUnitId, adCallback);
  }

  @MainThread
  public void showBannerAd(Activity activity, String adUnitId, int adWidth, int adHeight,
      int adSize, HgBannerAdCallback adCallback) {
    // Banner and native requests are turned into load calls on AdsManager, not show calls.
    SdkManager.getInstance().showBannerAd(activity, adUnitId, adWidth, adHeight, adSize, adCallback);
  }

  @MainThread
  public void showNativeAd(Activity activity, String adUnitId, int adWidth, int adHeight,
      HgNativeAdCallback adCallback) {
    SdkManager.getInstance().showNativeAd(activity, adUnitId, adWidth, adHeight, adCallback);
  }

  @MainThread
  public void showInterstitialAd(Activity activity, String adUnitId,
      HgInterstitialAdCallback adCallback) {
    SdkManager.getInstance().showInterstitialAd(activity, adUnitId, adCallback);
  }

  @MainThread
  public void showFullScreenVideoAd(Activity activity, String adUnitId,
      HgFullScreenVideoCallback adCallback) {
    SdkManager.getInstance().showFullScreenVideoAd(activity, adUnitId, adCallback);
  }

  @MainThread
  public void showRewardedVideoAd(Activity activity, String adUnitId,
      HgRewardedVideoCallback adCallback) {
    SdkManager.getInstance().showRewardedVideoAd(activity, adUnitId, adCallback);
  }

  @MainThread
  public boolean hasRewardedVideoAdLoaded() {
    // Returns false before init without asking AdsManager.
    return SdkManager.getInstance().hasRewardedVideoLoaded();
  }

  @MainThread
  public boolean hasFullScreenVideoAdLoaded() {
    return SdkManager.getInstance().hasFullScreenVideoLoaded();
  }

}
