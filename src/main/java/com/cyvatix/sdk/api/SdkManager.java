/*
 * A lazily created singleton that holds the SDK's shared state: the current Activity, the app
 * credentials, a SdkSessionInfo, the pay callback and several dialogs. initSdk stores the
 * activity. On Android 6.0 and later it first requests permissions, then startInit fills in device
 * data and runs CheckUpdateTask. Ad calls are gated on Constants.isInitialized and delegated to
 * AdsManager. The pay flow runs from pay, which stores the callback and starts PayTask, to
 * onPayResult, which maps the result code to that callback. initSdk must run before the dialog and
 * pay helpers, because they all use the stored activity.
 */
package com.cyvatix.sdk.api;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.ads.manager.AdsManager;
import com.cyvatix.sdk.ads.service.AdService;
import com.cyvatix.sdk.ads.service.ManagerCallBackListener;
import com.cyvatix.sdk.ads.task.CheckUpdateTask;
import com.cyvatix.sdk.ads.task.PayOrderTask;
import com.cyvatix.sdk.ads.task.PayTask;
import com.cyvatix.sdk.inner.base.LoginInfo;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.base.SdkSessionInfo;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.callback.HgBannerAdCallback;
import com.cyvatix.sdk.inner.callback.HgFullScreenVideoCallback;
import com.cyvatix.sdk.inner.callback.HgInterstitialAdCallback;
import com.cyvatix.sdk.inner.callback.HgNativeAdCallback;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.callback.HgRewardedVideoCallback;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;
import com.cyvatix.sdk.inner.pay.LoadingDialog;
import com.cyvatix.sdk.inner.pay.PayDialog;
import com.cyvatix.sdk.inner.pay.PayState;
import com.cyvatix.sdk.inner.pay.dialog.PayWaitDialog;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.sdk.inner.utils.ContextUtils;
import com.cyvatix.sdk.inner.utils.DeviceInfoUtils;
import com.zyq.easypermission.EasyPermission;

import java.util.ArrayList;
import java.util.List;

public class SdkManager {

  private static SdkManager instance;
  /**
   * A monitor used only by getInstance to guard creation of instance.
   */
  private static Object lock = new Object();

  /**
   * Static and created lazily in getAdManager without the lock.
   */
  private static AdService adManager;
  public PayDialog orderDialog = null;
  private String appId = "";
  private String appKey = "";
  private Activity activity;
  private String packageName;
  /**
   * Static and replaced on each showPayWaitDialog; onPayResult dismisses only the most recent one.
   */
  private static Dialog payWaitDialog;
  private static Dialog loadingDialog;
  private SdkSessionInfo sdkParams;
  private HgPayCallBack payCallback;
  private AdDialog adDialog;

  /**
   * Creates the empty session info that startInit, pay and getSdkParams fill in later.
   */
  private SdkManager() {
    sdkParams = new SdkSessionInfo();
    ManagerCallBackListener managerCallBackListener = new ManagerCallBackListener();
  }

  /**
   * Creation happens under the lock, so concurrent first calls still yield one shared instance.
   */
  public static SdkManager getInstance() {
    synchronized (lock) {
      if (instance == null) {
        instance = new SdkManager();
      }
    }

    return instance;
  }


  public void startInit(Activity activity, final String appId,
      final String appKey, final HgAdCallBack hgAdCallBack) {

    // Reads device data through the stored activity field, not the parameter; initSdk sets that
    // field before it calls here.
    sdkParams.deviceId = DeviceInfoUtils.getDeviceId(this.activity);
    sdkParams.deviceInfo = DeviceInfoUtils.getDeviceInfo(this.activity);

    this.appId = appId;
    this.appKey = appKey;

    sdkParams.appId = appId;
    sdkParams.appKey = appKey;
    // Starts with the app ID and key just stored in sdkParams, so they must be set before this
    // line.
    new CheckUpdateTask(sdkParams, activity, appId, appKey, hgAdCallBack).execute();
  }

  public String getPackageName() {
    return packageName;
  }

  public Activity getActivity() {
    return activity;
  }

  public AdService getAdManager(){
    if(adManager == null) {
      adManager = new AdService();
    }
    return adManager;
  }

  /**
   * Returns false before init and never touches AdsManager in that case.
   */
  public boolean hasFullScreenVideoLoaded() {
    if(!Constants.isInitialized) {
      return false;
    }
    return AdsManager.getInstance().isFullScreenReady();
  }

  public boolean hasRewardedVideoLoaded() {
    if(!Constants.isInitialized) {
      return false;
    }
    return AdsManager.getInstance().isRewardedReady();
  }

  /**
   * 显示支付等待窗口
   */
  public void showPayWaitDialog() {
    payWaitDialog = new PayWaitDialog(activity);
    payWaitDialog.show();
  }

  public void showAdDialog(String title, String message, String confirmInfo, String cancelInfo,
      HgAdCallBack listener) {
    // Built only on the first call. Later calls reuse it with the first call's title, message,
    // buttons and listener, and ignore the new arguments.
    if (adDialog == null) {
      adDialog = new AdDialog(
          activity,
          title,
          message,
          confirmInfo,
          cancelInfo,
          listener
      );
    }

    // Guards against showing the same dialog twice.
    if(!adDialog.isShowing()) {
      adDialog.show();
    }

  }

  /**
   * 初始化SDK
   */
  public void initSdk(final Activity activity, final String appId, final String appKey,
      HgAdCallBack hgAdCallBack) {

    // Stored first, because ContextUtils, packageName, the permission check and startInit all read
    // the activity.
    this.activity = activity;
    this.appId = appId;
    this.appKey = appKey;

    ContextUtils.init(activity);
    packageName = this.activity.getPackageName();

    // Android 6.0以下直接初始化；6.0及以上先申请权限，无论是否授予都继续初始化
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Logger.error("initSDK=====>"+Build.VERSION.SDK_INT);
      startInit(activity, appId, appKey, hgAdCallBack);
    } else if (EasyPermission.b().a((Context) this.activity, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      startInit(activity, appId, appKey, hgAdCallBack);
    } else {
      // All three callback overrides below call startInit, so init continues after a grant or a
      // denial.
      EasyPermission.b().a(1001)
          .a(this.activity)
          .a(Manifest.permission.READ_PHONE_STATE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .a(new com.zyq.easypermission.c() {
            @Override
            public void a(int requestCode) {
              super.a(requestCode);
              Logger.error("请求成功");
              startInit(activity, appId, appKey, hgAdCallBack);
            }

            @Override
            public void b(int requestCode, List<String> deniedList) {
              super.b(requestCode, deniedList);
              Logger.error("请求失败");
              startInit(activity, appId, appKey, hgAdCallBack);
            }

            @Override
            public boolean a(int requestCode, List<String> deniedList) {
              Logger.error("请求失败");
              startInit(activity, appId, appKey, hgAdCallBack);
              return true;
            }
          }).a();
    }
  }

  public SdkSessionInfo getSdkParams() {
    // Creates LoginInfo lazily, so callers never get a null loginInfo.
    if (sdkParams.loginInfo == null) {
      sdkParams.loginInfo = new LoginInfo();
    }
    return sdkParams;
  }

  // Ad Methods
  public void showSplashAd(Activity activity, String adUnitId, HgSplashAdCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    AdsManager.getInstance().showSplashAd(activity, adUnitId, adCallback);
  }

  public void showBannerAd(Activity activity, String adUnitId, int adWidth, int adHeight,
      int adSize, HgBannerAdCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    // A banner is loaded with the caller's size values rather than shown directly.
    AdsManager.getInstance().loadBannerAd(activity, adUnitId, adWidth, adHeight, adSize, adCallback);
  }

  public void showNativeAd(Activity activity, String adUnitId, int adWidth, int adHeight,
      HgNativeAdCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    AdsManager.getInstance().loadNativeAd(activity, adUnitId, adWidth, adHeight, adCallback);
  }

  public void showInterstitialAd(Activity activity, String adUnitId,
      HgInterstitialAdCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    AdsManager.getInstance().showInterstitialAd(activity, adUnitId, adCallback);
  }

  public void showFullScreenVideoAd(Activity activity, String adUnitId,
      HgFullScreenVideoCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    AdsManager.getInstance().showFullScreenVideoAd(activity, adUnitId, adCallback);
  }

  public void showRewardedVideoAd(Activity activity, String adUnitId,
      HgRewardedVideoCallback adCallback) {
    if (!Constants.isInitialized) {
      adCallback.onAdFailedToLoad(3, "请先初始化SDK!");
      return;
    }

    AdsManager.getInstance().showRewardedVideoAd(activity, adUnitId, adCallback);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void pay(Activity activity, PayParam param, HgPayCallBack payCallBack) {
    if (!Constants.isInitialized) {
      payCallBack.onFailed(-10, "请先初始化SDK!");
      return;
    }

    // Replaces the stored activity and package name with the ones from the caller, so later
    // dialogs attach to this activity.
    this.activity = activity;
    packageName = this.activity.getPackageName();

    // Kept for onPayResult. A second pay before the result arrives overwrites it, and the first
    // caller is never answered.
    this.payCallback = payCallBack;
    sdkParams.deviceInfo = DeviceInfoUtils.getDeviceInfo(this.activity);

    sdkParams.payParam = param;
    // param must be non-null, because getCpOrder is called on it here.
    Logger.error("param:"+sdkParams.payParam.getCpOrder());
    new PayTask(this.activity, appId, appKey, param, payCallBack).execute();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void payOrder(String channelTag, String orderId, PayParam param, HgPayCallBack payCallBack){
    new PayOrderTask(activity, channelTag, orderId, param, payCallBack)
        .execute();
  }

  /**
   * 显示支付渠道窗口
   */
  public void showPayDialog(String title, String text, ArrayList<String> channelList,
      HgPayCallBack callBack) {
    // When a pay dialog is already up, the call returns and the new title, channels and callback
    // are dropped.
    if (orderDialog != null && orderDialog.isShowing()) {
      return;
    }
    orderDialog = new PayDialog(activity, title, text, channelList, callBack);
    orderDialog.show();
  }

  public void dismissPayDialog() {
    if (orderDialog != null && orderDialog.isShowing()) {
      // The isShowing check runs on the caller's thread; only the dismiss is posted to the UI
      // thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          orderDialog.dismiss();
        }
      });
    }
  }

  /**
   * 显示数据等待窗口
   */
  public void showLoadingDialog(final String title, final String text) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A new LoadingDialog replaces the static reference on each call; this method never
        // dismisses the old one.
        loadingDialog = new LoadingDialog(activity, title, text);
        loadingDialog.show();
      }
    });
  }

  /**
   * 回调支付结果，并关闭支付等待窗口
   */
  public void onPayResult(int result) {
    // The paying flag is cleared before the callback runs, so a callback may start another
    // payment.
    PayState.isPaying = false;
    // For example, 0 gives onSuccess with the order ID from payParam, -152 gives onFailed(-1,
    // ...), and any other code, such as 1, gives onFailed(-2, ...). pay must have set payCallback
    // first.
    switch (result) {
      case 0:  //支付成功
        payCallback.onSuccess(getSdkParams().payParam.getOrderId());
        break;
      case -152:  //取消支付
        payCallback.onFailed(-1, "支付取消");
        break;
      default:  //支付失败
        payCallback.onFailed(-2, "支付失败");
        break;
    }
    // The wait dialog closes only after the callback has returned.
    if (payWaitDialog != null && payWaitDialog.isShowing()) {
      payWaitDialog.dismiss();
    }
  }

  public void onActivityCreate(Activity activity, Bundle bundle) {

  }

  public void onActivityResume(Activity activity) {

  }

  /**
   * The only lifecycle hook that does work. It drops the popup singleton, so the next getInstance
   * creates a new window.
   */
  public void onActivityDestroy(Activity activity) {
    SdkPopupWindow.getInstance().release();
  }

  public void onActivityPause(Activity activity) {

  }

  public void onActivityStop(Activity activity) {

  }

  public void onActivityStart(Activity activity) {

  }

  public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults){
    com.zyq.easypermission.a_2.a().a(requestCode, permissions, grantResults, activity);
  }

}
