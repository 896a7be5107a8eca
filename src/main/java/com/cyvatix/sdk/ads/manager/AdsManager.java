/*
 * Runs one shared mediation layer that initializes ad network adapters from a JSON config and then
 * fetches, loads and shows six ad formats: splash, banner, native, interstitial, full-screen video
 * and rewarded video. Each format follows the same path. A request method fetches a JSON slot list
 * off the main thread and keeps only platforms the format supports. A load method splits that list
 * into batches sized by a stored parallel count. The batches are tried one after another with
 * RxJava until one yields a loaded ad, which is picked by request id, wired to the caller's
 * callback and then shown or handed over.
 */
package com.cyvatix.sdk.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.MainThread;

import com.cyvatix.sdk.ads.HgAdmobAdapter;
import com.cyvatix.sdk.ads.HgAdmobBannerAd;
import com.cyvatix.sdk.ads.HgAdmobFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgAdmobRewardedVideoAd;
import com.cyvatix.sdk.ads.HgGDTAdapter;
import com.cyvatix.sdk.ads.HgGDTBannerAd;
import com.cyvatix.sdk.ads.HgGDTFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgGDTInterstitialAd;
import com.cyvatix.sdk.ads.HgGDTNativeAd;
import com.cyvatix.sdk.ads.HgGDTRewardedVideoAd;
import com.cyvatix.sdk.ads.HgGDTSplashAd;
import com.cyvatix.sdk.ads.HgKSAdapter;
import com.cyvatix.sdk.ads.HgKSFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgKSRewardedVideoAd;
import com.cyvatix.sdk.ads.HgMintegralAdapter;
import com.cyvatix.sdk.ads.HgMintegralBannerAd;
import com.cyvatix.sdk.ads.HgMintegralFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgMintegralRewardedVideoAd;
import com.cyvatix.sdk.ads.HgSigmobAdapter;
import com.cyvatix.sdk.ads.HgSigmobFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgSigmobRewardedVideoAd;
import com.cyvatix.sdk.ads.HgTTAdapter;
import com.cyvatix.sdk.ads.HgTTBannerAd;
import com.cyvatix.sdk.ads.HgTTFullScreenVideoAd;
import com.cyvatix.sdk.ads.HgTTInterstitialAd;
import com.cyvatix.sdk.ads.HgTTNativeAd;
import com.cyvatix.sdk.ads.HgTTRewardedVideoAd;
import com.cyvatix.sdk.ads.HgTTSplashAd;
import com.cyvatix.sdk.ads.manager.model.AdPlatformInfo;
import com.cyvatix.sdk.ads.manager.model.HgAdEntity;
import com.cyvatix.sdk.inner.adhost.net.HgAdRequestUtils;
import com.cyvatix.sdk.inner.callback.HgBannerAdCallback;
import com.cyvatix.sdk.inner.callback.HgFullScreenVideoCallback;
import com.cyvatix.sdk.inner.callback.HgInterstitialAdCallback;
import com.cyvatix.sdk.inner.callback.HgNativeAdCallback;
import com.cyvatix.sdk.inner.callback.HgRewardedVideoCallback;
import com.cyvatix.sdk.inner.callback.HgSplashAdCallback;
import com.cyvatix.sdk.mediation.MediationAd;
import com.cyvatix.sdk.mediation.MediationAdapter;
import com.cyvatix.sdk.mediation.MediationBannerAd;
import com.cyvatix.sdk.mediation.MediationFullScreenVideoAd;
import com.cyvatix.sdk.mediation.MediationInterstitialAd;
import com.cyvatix.sdk.mediation.MediationNativeAd;
import com.cyvatix.sdk.mediation.MediationRewardedVideoAd;
import com.cyvatix.sdk.mediation.MediationSplashAd;
import com.cyvatix.sdk.mediation.interfaces.MediationBannerAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationBannerAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationFullScreenVideoAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationFullScreenVideoAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationInitializationCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationInterstitialAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationInterstitialAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationNativeAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationNativeAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationRewardedVideoAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationRewardedVideoAdLoadCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdInteractionCallback;
import com.cyvatix.sdk.mediation.interfaces.MediationSplashAdLoadCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields of the single instance returned by getInstance, grouped per
 * format: a list of every entity tried in the current load, a queue of batches still waiting, the
 * ad that won, the caller's callback and a loading flag. The maps are shared by all formats and
 * keyed by fixed format names. No field is guarded by a lock. Request results reach the load
 * methods through observeOn on the main thread, and the load results of most formats are delivered
 * there as well.
 */
public class AdsManager {
    /**
     * Read only by logError, so every message from this class, including successful server replies
     * and init progress, is written at error level under this tag.
     */
    private static String TAG = "a";

    private Context appContext;
    private Activity activity;

    /**
     * Maps a format key ("splash", "banner", "native", "interstitial", "full_screen_video",
     * "rewarded_video") to the listId that reportAdsLoaded sends with the tried entities. init
     * writes the two video keys even when listId is empty, while the request paths overwrite a key
     * only when the response carries a non-empty listId, so an older value survives a response
     * without one. A key that was never written yields null at report time.
     */
    private Map<String, String> adListIds = new HashMap<>();
    /**
     * Batch size per format key. It is written only when a config or response gives a non-zero
     * parallel value, so an earlier value persists across later responses that omit it. A key that
     * is absent makes each load method fall back to batches of one entity, so the slots are then
     * tried strictly one at a time.
     */
    private Map<String, Integer> parallelCounts = new HashMap<>();

    /**
     * Holds only the "banner" and "native" bundles, built by loadBannerAd and loadNativeAd before
     * their requests start. The load flows read them back, so the size values must be stored
     * before the request is fired, as both public methods do.
     */
    private Map<String, Bundle> extraBundles = new HashMap<>();
    /**
     * Handed to the admob adapter at init through createInitBundle; getTestDevices exposes this
     * same list object, so entries added before init are the ones that reach the bundle.
     */
    private ArrayList<String> testDevices = new ArrayList<>();

    /**
     * Every splash entity the current load has finished, whether it loaded ("1") or failed ("0"),
     * collected across all batches. It is cleared only when loadSplashAds starts a new load, so
     * the report sent at the end covers every batch tried, not just the last one.
     */
    private List<HgAdEntity> splashAds = new ArrayList<>();
    /**
     * Batches still waiting to be tried. The first batch is polled out as soon as the queue is
     * filled, so an empty queue inside the result handler means the batch that just ended was the
     * last.
     */
    private Queue<List<HgAdEntity>> splashQueue = new LinkedList<>();
    /**
     * Ad chosen by the most recent successful splash load; it is shown at once and is not cleared
     * when closed.
     */
    MediationSplashAd splashAd;
    /**
     * Replaced on every showSplashAd call, so events from an ad that was started earlier go to
     * whichever callback was stored last.
     */
    HgSplashAdCallback splashCallback;
    /**
     * Set when loadSplashAds begins and reset only when a load ends with an ad or with every batch
     * exhausted; while it is set, further splash lists are dropped without a callback.
     */
    private boolean splashLoading = false;

    /**
     * The banner fields follow the splash pattern: tried entities, waiting batches, the ad in use,
     * the caller's callback and the in-progress flag.
     */
    private List<HgAdEntity> bannerAds = new ArrayList<>();
    private Queue<List<HgAdEntity>> bannerQueue = new LinkedList<>();
    MediationBannerAd bannerAd;
    HgBannerAdCallback bannerCallback;
    private boolean bannerLoading = false;


    /**
     * The native fields mirror the banner group; nativeAd is destroyed and cleared by loadNativeAd
     * before each new request.
     */
    private List<HgAdEntity> nativeAds = new ArrayList<>();
    private Queue<List<HgAdEntity>> nativeQueue = new LinkedList<>();
    HgNativeAdCallback nativeCallback;
    MediationNativeAd nativeAd;
    private boolean nativeLoading = false;


    /**
     * The interstitial fields keep the same roles as the other formats; interstitialAd is cleared
     * in its onAdClosed handler.
     */
    private Queue<List<HgAdEntity>> interstitialQueue = new LinkedList<>();
    MediationInterstitialAd interstitialAd;
    HgInterstitialAdCallback interstitialCallback;
    private List<HgAdEntity> interstitialAds = new ArrayList<>();
    private boolean interstitialLoading = false;


    /**
     * full-screen video state; fullScreenAd stays set after a load until the ad errors or is
     * closed, and isFullScreenReady reports on it.
     */
    private List<HgAdEntity> fullScreenAds = new ArrayList<>();
    private Queue<List<HgAdEntity>> fullScreenQueue = new LinkedList<>();
    MediationFullScreenVideoAd fullScreenAd;
    HgFullScreenVideoCallback fullScreenCallback;
    private boolean fullScreenLoading = false;

    /**
     * rewarded video state; rewardedAd is kept after loading until a show closes it or reports an
     * error, and isRewardedReady reads it.
     */
    private List<HgAdEntity> rewardedAds = new ArrayList<>();
    private Queue<List<HgAdEntity>> rewardedQueue = new LinkedList<>();
    MediationRewardedVideoAd rewardedAd;
    HgRewardedVideoCallback rewardedCallback;
    private boolean rewardedLoading = false;

    /**
     * Filter used by requestSplashAd on each adList entry. It accepts the same two platform keys
     * that createSplashAd can build, and the two must be kept in step, otherwise entries pass the
     * filter but produce no ad object.
     */
    private boolean isSplashSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj") || TextUtils.equals(adPlatform, "gdt");
    }
    private void logError(String msg){
        Log.e(TAG, msg);
    }

    /**
     * Returns a new, unloaded ad object on each call, and null for any key outside the two handled
     * here. The caller sets the request id, load callback and tag before loading.
     */
    private MediationSplashAd createSplashAd(String adPlatform) {
        MediationSplashAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTSplashAd();
        } else if (TextUtils.equals(adPlatform, "gdt")) {
            ad = new HgGDTSplashAd();
        }
        return ad;
    }

    /**
     * Six platform keys are mapped here, the same set isRewardedSupported accepts; an unlisted key
     * yields null, which the load flow counts as finished without ever loading it.
     */
    private MediationRewardedVideoAd createRewardedAd(String adPlatform) {
        MediationRewardedVideoAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTRewardedVideoAd();
        }else if(TextUtils.equals(adPlatform, "admob")){
            ad= new HgAdmobRewardedVideoAd();
        }else if(TextUtils.equals(adPlatform, "sigmob")){
            ad= new HgSigmobRewardedVideoAd();
        }else if(TextUtils.equals(adPlatform, "ks")){
            ad= new HgKSRewardedVideoAd();
        }else if(TextUtils.equals(adPlatform, "mintegral")){
            ad= new HgMintegralRewardedVideoAd();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            ad= new HgGDTRewardedVideoAd();
        }
        return ad;
    }

    /**
     * True from the moment a full-screen load succeeds until onError clears the field or a close
     * triggers reloadFullScreenAd; showFullScreenVideoAd shows the held ad directly when this
     * holds.
     */
    public boolean isFullScreenReady() {
        return fullScreenAd != null;
    }

    /**
     * Checked both in init for the configured fullVideo list and in requestFullScreenAd for each
     * server entry; an entry that fails the check is logged and dropped before any ad object is
     * made.
     */
    private boolean isFullScreenSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj")
                ||TextUtils.equals(adPlatform, "admob")
                ||TextUtils.equals(adPlatform, "sigmob")
                ||TextUtils.equals(adPlatform, "ks")
                ||TextUtils.equals(adPlatform, "mintegral")
                ||TextUtils.equals(adPlatform, "gdt");
    }

    /**
     * Pairs with isFullScreenSupported: both list the same six keys, so every entity that reaches
     * loadFullScreenAdsFlow gets a non-null ad.
     */
    private MediationFullScreenVideoAd createFullScreenAd(String adPlatform) {
        MediationFullScreenVideoAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTFullScreenVideoAd();
        }else if(TextUtils.equals(adPlatform, "admob")){
            ad= new HgAdmobFullScreenVideoAd();
        }else if(TextUtils.equals(adPlatform, "sigmob")){
            ad= new HgSigmobFullScreenVideoAd();
        }else if(TextUtils.equals(adPlatform, "ks")){
            ad= new HgKSFullScreenVideoAd();
        }else if(TextUtils.equals(adPlatform, "mintegral")){
            ad= new HgMintegralFullScreenVideoAd();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            ad= new HgGDTFullScreenVideoAd();
        }
        return ad;
    }



    /**
     * Only two platform keys provide interstitials, so a server list naming other platforms can
     * filter down to empty and end in onAdFailedToLoad before any load starts.
     */
    private boolean isInterstitialSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj")
                ||TextUtils.equals(adPlatform, "gdt");
    }

    private MediationInterstitialAd createInterstitialAd(String adPlatform) {
        MediationInterstitialAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTInterstitialAd();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            ad= new HgGDTInterstitialAd();
        }
        return ad;
    }

    /**
     * Native ads support the same two keys as splash and interstitial; requestNativeAd drops every
     * other entry.
     */
    private boolean isNativeSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj")
                ||TextUtils.equals(adPlatform, "gdt");
    }

    private MediationNativeAd createNativeAd(String adPlatform) {
        MediationNativeAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTNativeAd();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            ad= new HgGDTNativeAd();
        }
        return ad;
    }

    /**
     * Accepts the same six keys as isFullScreenSupported; it is used in init and in
     * requestRewardedAd to filter rewarded entries.
     */
    private boolean isRewardedSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj")
                ||TextUtils.equals(adPlatform, "admob")
                ||TextUtils.equals(adPlatform, "sigmob")
                ||TextUtils.equals(adPlatform, "ks")
                ||TextUtils.equals(adPlatform, "mintegral")
                ||TextUtils.equals(adPlatform, "gdt");
    }

    /**
     * Becomes true once a rewarded batch yields an ad; showRewardedVideoAd then shows it instead
     * of requesting. It goes false on error or when a close starts a reload.
     */
    public boolean isRewardedReady() {
        return rewardedAd != null;
    }

    /**
     * Reports only ads that carry the HgAdEntity tag set on load, and ignores others. The request
     * result is only logged.
     */
    protected void reportAdOpened(MediationAd ad){
        if (ad == null) {
            return;
        }
        HgAdEntity info = (HgAdEntity) ad.getTag();
        if (info == null) {
            return;
        }
        new HgAdRequestUtils().reportAdOpened(appContext, info, new HgAdRequestUtils.HgAdRequestCallback() {
            @Override
            public void onSuccess(String ret) {
                logError(ret);
            }

            @Override
            public void onFailure(String error) {
                logError(error);
            }
        });
    }

    /**
     * Uses the same tag lookup as reportAdOpened but sends the completed report. Only the
     * full-screen and rewarded close handlers call it, and both call it before their reload method
     * clears the ad field.
     */
    protected void reportAdClosed(MediationAd ad){
        if(ad == null) {
            return;
        }
        HgAdEntity info = (HgAdEntity) ad.getTag();
        if(info == null){
            return;
        }
        new HgAdRequestUtils().reportAdCompleted(appContext,info, new HgAdRequestUtils.HgAdRequestCallback() {
            @Override
            public void onSuccess(String ret) {
                logError(ret);
            }

            @Override
            public void onFailure(String error) {
                logError(error);
            }
        });
    }

    /**
     * Called from the click handler of all six formats. Without a tagged HgAdEntity there is
     * nothing to report, so it returns quietly; the server reply is only logged.
     */
    protected void reportAdClicked(MediationAd ad){
        if (ad == null) {
            return;
        }
        HgAdEntity info = (HgAdEntity) ad.getTag();
        if (info == null) {
            return;
        }
        new HgAdRequestUtils().reportAdClicked(appContext, info, new HgAdRequestUtils.HgAdRequestCallback() {
            @Override
            public void onSuccess(String ret) {
                logError(ret);
            }

            @Override
            public void onFailure(String error) {
                logError(error);
            }
        });
    }

    /**
     * Sends the listId and every entity tried, each carrying the load status set in its callback,
     * to the server. The listId comes straight from adListIds and is null when no listId was ever
     * stored for the format. The reply is only logged.
     */
    private void reportAdsLoaded(String listId, List<HgAdEntity> list){
        new HgAdRequestUtils().reportAdList(appContext,listId, list, new HgAdRequestUtils.HgAdRequestCallback() {
            @Override
            public void onSuccess(String ret) {
                logError(ret);
            }

            @Override
            public void onFailure(String error) {
                logError(error);
            }
        });
    }

    /**
     * Four platform keys serve banners, and createBannerAd builds exactly those four.
     */
    private boolean isBannerSupported(String adPlatform) {
        return TextUtils.equals(adPlatform, "csj")
                ||TextUtils.equals(adPlatform, "admob")
                ||TextUtils.equals(adPlatform, "mintegral")
                ||TextUtils.equals(adPlatform, "gdt");
    }

    /**
     * Returns a fresh banner object or null; the load flow gives it a shared bundle holding width,
     * height, refreshInterval and the slot's adUnitId.
     */
    private MediationBannerAd createBannerAd(String adPlatform) {
        MediationBannerAd ad = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            ad = new HgTTBannerAd();
        }else if(TextUtils.equals(adPlatform, "admob")){
            ad= new HgAdmobBannerAd();
        }else if(TextUtils.equals(adPlatform, "mintegral")){
            ad= new HgMintegralBannerAd();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            ad= new HgGDTBannerAd();
        }
        return ad;
    }

    /**
     * Builds the platform adapter used once during init. An unknown key gives null, which init
     * counts as done without initializing anything.
     */
    private MediationAdapter createAdapter(String adPlatform) {
        MediationAdapter adapter = null;
        if (TextUtils.equals(adPlatform, "csj")) {
            adapter = new HgTTAdapter();
        }else if(TextUtils.equals(adPlatform, "admob")){
            adapter= new HgAdmobAdapter();
        }else if(TextUtils.equals(adPlatform, "sigmob")){
            adapter= new HgSigmobAdapter();
        }else if(TextUtils.equals(adPlatform, "ks")){
            adapter= new HgKSAdapter();
        }else if(TextUtils.equals(adPlatform, "mintegral")){
            adapter= new HgMintegralAdapter();
        }else if(TextUtils.equals(adPlatform, "gdt")){
            adapter= new HgGDTAdapter();
        }
        return adapter;
    }

    /**
     * Returns the stored list itself, not a copy, so entries a caller adds here are the ones
     * createInitBundle later passes to the admob adapter.
     */
    public ArrayList<String> getTestDevices() {
        return testDevices;
    }

    /**
     * Stores the activity and its application context, reads the platform app ids and the two
     * video slot configs from the JSON, then starts every platform adapter at once. When all of
     * them have succeeded or failed, the configured full-screen and rewarded lists are preloaded.
     * If adPlatAppId is missing, init returns before parsing anything else, so no adapter starts
     * and no video is preloaded.
     */
    public void init(Activity activity, JSONObject jsonObject) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        final List<AdPlatformInfo> platformInfos = new ArrayList<>();
        final List<HgAdEntity> fullVideoList = new ArrayList<>();
        final List<HgAdEntity> rewardVideoList = new ArrayList<>();
        // optString yields an empty string for a missing key, and the same gameName becomes the
        // appName of every platform entry.
        String gameName = jsonObject.optString("gameName");
        JSONArray adPlatAppInfo = jsonObject.optJSONArray("adPlatAppId");
        if (adPlatAppInfo == null) {
            return;
        }
        for (int i = 0; i < adPlatAppInfo.length(); i++) {
            JSONObject obj = adPlatAppInfo.optJSONObject(i);
            String adAppId = obj.optString("adAppId");
            String adPlatform = obj.optString("adPlatform");
            // adExtension is parsed as its own JSON object only to extract appKey; when it is
            // absent or not a JSON object, the exception is printed and appKey stays empty for
            // that platform.
            String adExtension = obj.optString("adExtension");
            String adAppKey = "";
            try {
                JSONObject extObj = new JSONObject(adExtension);
                adAppKey = extObj.optString("appKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An AdPlatformInfo is created for every entry, including unknown platforms. createAdapter
            // returns null for those, and they are counted as done.
            AdPlatformInfo platformInfo = new AdPlatformInfo();
            platformInfo.setAppName(gameName);
            platformInfo.setAppId(adAppId);
            platformInfo.setAppKey(adAppKey);
            platformInfo.setAdPlatform(adPlatform);
            platformInfos.add(platformInfo);
        }

        // The video slot lists are parsed before the adapters start, but they are loaded only
        // inside the completion handler, so ad loads never begin before every adapter has reported
        // back.
        JSONObject adVideoAdId = jsonObject.optJSONObject("adVideoAdId");
        if (adVideoAdId != null) {
            JSONObject fullVideo = adVideoAdId.optJSONObject("fullVideo");
            if (fullVideo != null) {
                //full_screen_video
                String listId = fullVideo.optString("listId");
                adListIds.put("full_screen_video", listId);
                // optInt gives 0 for a missing key; as on the request paths, zero stores nothing
                // and the batches fall back to one entry each.
                int parallel = fullVideo.optInt("parallel");
                if (parallel != 0) {
                    parallelCounts.put("full_screen_video", parallel);
                }
                JSONArray fullVideoAdList = fullVideo.optJSONArray("adList");
                if (fullVideoAdList != null) {
                    // Each configured entry becomes an HgAdEntity by hand, the same field set
                    // parseAdSlot reads. Entries that are not objects or name an unsupported
                    // platform are skipped, so the list may end up empty, and then no full-screen
                    // preload runs.
                    for (int i = 0; i < fullVideoAdList.length(); i++) {
                        JSONObject obj = fullVideoAdList.optJSONObject(i);
                        if (obj == null) {
                            continue;
                        }
                        String adPlatform = obj.optString("adPlatform");
                        if(!isFullScreenSupported(adPlatform)){
                            logError("不支持的FullScreenVideoAd广告平台："+adPlatform);
                            continue;
                        }
                        String siteId = obj.optString("siteId");
                        String typeId = obj.optString("typeId");
                        String sourceId = obj.optString("sourceId");
                        String codeSite = obj.optString("codeSite");
                        String reqId = obj.optString("reqId");
                        HgAdEntity adEntity = new HgAdEntity();
                        adEntity.setAdPlatform(adPlatform);
                        adEntity.setSiteId(siteId);
                        adEntity.setTypeId(typeId);
                        adEntity.setSourceId(sourceId);
                        adEntity.setCodeSite(codeSite);
                        adEntity.setReqId(reqId);
                        fullVideoList.add(adEntity);
                    }
                }

            }
            // The rewarded block is read from the key "RewardVideo" exactly as written; it follows
            // the fullVideo steps, filtered by isRewardedSupported.
            JSONObject rewardVideo = adVideoAdId.optJSONObject("RewardVideo");
            if (rewardVideo != null) {
                //rewarded_video
                String listId = rewardVideo.optString("listId");
                adListIds.put("rewarded_video", listId);
                int parallel = rewardVideo.optInt("parallel");
                if (parallel != 0) {
                    parallelCounts.put("rewarded_video", parallel);
                }
                JSONArray rewardVideoAdList = rewardVideo.optJSONArray("adList");
                if (rewardVideoAdList != null) {
                    for (int i = 0; i < rewardVideoAdList.length(); i++) {
                        JSONObject obj = rewardVideoAdList.optJSONObject(i);
                        if (obj == null) {
                            continue;
                        }
                        String adPlatform = obj.optString("adPlatform");
                        if(!isRewardedSupported(adPlatform)){
                            logError("不支持的RewardedVideoAd广告平台："+adPlatform);
                            continue;
                        }
                        String siteId = obj.optString("siteId");
                        String typeId = obj.optString("typeId");
                        String sourceId = obj.optString("sourceId");
                        String codeSite = obj.optString("codeSite");
                        String reqId = obj.optString("reqId");
                        HgAdEntity adEntity = new HgAdEntity();
                        adEntity.setAdPlatform(adPlatform);
                        adEntity.setSiteId(siteId);
                        adEntity.setTypeId(typeId);
                        adEntity.setSourceId(sourceId);
                        adEntity.setCodeSite(codeSite);
                        adEntity.setReqId(reqId);
                        rewardVideoList.add(adEntity);
                    }
                }
            }
        }

        // Flowable.create has no subscribeOn here, so this body runs on the thread that called
        // init and issues every initialize call from it. The adapters then report back through
        // their own callbacks; only successes are emitted, but failures and unknown platforms
        // still count towards size.
        Flowable.create(new FlowableOnSubscribe<MediationAdapter>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<MediationAdapter> emitter) throws Throwable {
                // A one-element array so the callbacks can increment it. It counts each platform entry
                // whose adapter is missing, fails or succeeds, and the stream completes when it
                // reaches the number of entries.
                final int[] index = {0};
                int size = platformInfos.size();
                // With no platform entries the stream completes at once, toList emits an empty
                // list, and the video preloads still run.
                if (size == 0) {
                    emitter.onComplete();
                }
                for (AdPlatformInfo platformInfo : platformInfos) {
                    MediationAdapter adapter = createAdapter(platformInfo.getAdPlatform());
                    if (adapter == null) {
                        index[0]++;
                        if (index[0] == size) {
                            emitter.onComplete();
                        }
                        continue;
                    }

                    Bundle bundle = createInitBundle(platformInfo);
                    adapter.initialize(activity,bundle,new MediationInitializationCallback(){
                        @Override
                        public void onSuccess(MediationAdapter adapter) {
                            logError("init onSuccess = "+adapter.getClass().getSimpleName()+" Thread = "+Thread.currentThread().getName());
                            emitter.onNext(adapter);
                            index[0]++;
                            if (index[0] == size) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            logError("init onFailure = "+adapter.getClass().getSimpleName()+" Thread = "+Thread.currentThread().getName());
                            index[0]++;
                            if (index[0] == size) {
                                emitter.onComplete();
                            }
                        }
                    });
                }
            }
        }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(Schedulers.io())
                .map(new Function<MediationAdapter, MediationAdapter>() {
                    // The map step returns each adapter unchanged. parallel, runOn and sequential
                    // only move each emitted adapter onto an io thread before toList gathers them,
                    // and observeOn then brings the finished list to the main thread.
                    @Override
                    public MediationAdapter apply(MediationAdapter adapter) throws Throwable {
                        return adapter;
                    }
                })
                .sequential()
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediationAdapter>>() {
                    @Override
                    public void accept(List<MediationAdapter> adapters) throws Throwable {
                        // Runs on the main thread once the init stream completes. The adapter list
                        // itself is not used further; what matters is that every platform has
                        // finished before the preloads start.
                        logError("init has Initialized Thread = "+Thread.currentThread().getName());
                        onInitFinished(activity);
                        // fullVideoList is never null here because it is created at the top of
                        // init; the emptiness check skips the preload when no supported slot was
                        // configured.
                        if(fullVideoList != null && !fullVideoList.isEmpty()){
                            loadFullScreenAds(activity,fullVideoList);
                        }

                        if(rewardVideoList != null && !rewardVideoList.isEmpty()){
                            loadRewardedAds(activity,rewardVideoList);
                        }
                    }
                });

    }

    /**
     * Every call fetches a new slot list; nothing from an earlier splash is reused. The callback
     * is stored first because the request, the load and the interaction handlers all read the
     * field rather than a parameter.
     */
    public void showSplashAd(Activity activity, String adsEntry, HgSplashAdCallback callback) {
        splashCallback = callback;
        requestSplashAd(activity, adsEntry);
    }

    /**
     * Destroys and clears any native ad still held, records width and height under "native" for
     * the load flow, then requests a fresh list. The new view reaches the caller through
     * onAdLoaded.
     */
    public void loadNativeAd(Activity activity, String adsEntry, int width, int height, HgNativeAdCallback callback) {
        this.nativeCallback = callback;
        this.activity = activity;
        if (nativeAd != null) {
            nativeAd.destroy(activity);
            nativeAd = null;
        }
        Bundle nativeExtraBundle = new Bundle();
        nativeExtraBundle.putInt("width", width);
        nativeExtraBundle.putInt("height", height);
        extraBundles.put("native", nativeExtraBundle);
        requestNativeAd(activity, adsEntry);
    }

    /**
     * Like loadNativeAd, but the bundle also carries refreshInterval. The old banner is destroyed
     * before the request, so it is gone even when the new load later fails.
     */
    public void loadBannerAd(Activity activity, String adsEntry, int width,int height,int interval,HgBannerAdCallback callback) {
        this.bannerCallback = callback;
        this.activity = activity;
        if (this.bannerAd != null) {
            this.bannerAd.destroy(activity);
            this.bannerAd = null;
        }
        Bundle bannerExtraBundle = new Bundle();
        bannerExtraBundle.putInt("width", width);
        bannerExtraBundle.putInt("height", height);
        bannerExtraBundle.putInt("refreshInterval",interval);
        extraBundles.put("banner", bannerExtraBundle);
        requestBannerAd(activity,adsEntry);
    }

    /**
     * When an ad is held, it is shown with an empty bundle. Otherwise only a request starts: the
     * load path stores rewardedAd without showing it and sends no success callback, so the caller
     * has to call again, once isRewardedReady turns true, to show it.
     */
    public void showRewardedVideoAd(Activity activity, String adsEntry, HgRewardedVideoCallback callback) {
        this.rewardedCallback = callback;
        this.activity = activity;
        if (this.rewardedAd == null) {
            requestRewardedAd(activity, adsEntry);
        } else {
            this.rewardedAd.showAd(activity, new Bundle());
        }
    }

    /**
     * Same pattern as showRewardedVideoAd: a held ad is shown, else a request is made and the
     * loaded ad is kept for a later call. The request receives the application context, while the
     * later load uses the activity field set just above.
     */
    @MainThread
    public void showFullScreenVideoAd(Activity activity,String adsEntry, HgFullScreenVideoCallback callback) {
        this.fullScreenCallback = callback;
        this.activity = activity;
        if(this.fullScreenAd != null){
            this.fullScreenAd.showAd(activity,new Bundle());
        }else{
            Context appContext = activity.getApplicationContext();
            requestFullScreenAd(appContext,adsEntry);
        }
    }

    @MainThread
    public void showInterstitialAd(Activity activity,String adsEntry, HgInterstitialAdCallback callback) {
        // Stores the callback and activity that the interstitial load path reads; that path shows
        // the ad as soon as one loads, unlike the two video formats.
        this.interstitialCallback = callback;
        this.activity = activity;
        this.interstitialAd = null;
        if(this.interstitialAd != null){
            this.interstitialAd.showAd(activity,new Bundle());
        }else{
            requestInterstitialAd(activity,adsEntry);
        }
    }

    /**
     * Creates an Observable whose body runs on an io thread and asks HgAdRequestUtils for the
     * splash slot list. Each reply path, whether success, empty list, JSON error or request
     * failure, emits exactly one list and then completes, so the observer always gets one onNext,
     * delivered on the main thread. An empty list stands for every kind of failure.
     */
    private void requestSplashAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().fetchAdSourceList(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestSplashAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    // The early return comes before listId and parallel are read,
                                    // so an empty reply leaves the stored values of both
                                    // untouched.
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if (obj == null) {
                                            continue;
                                        }
                                        String adPlatform = obj.optString("adPlatform");
                                        // Unsupported platforms are dropped here, so a reply whose
                                        // every entry names another platform turns into an empty
                                        // list and the same failure callback as an empty reply.
                                        if (!isSplashSupported(adPlatform)) {
                                            logError("不支持的SplashAd广告平台："+adPlatform);
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("splash", listId);
                                    }
                                    // optInt returns 0 when the key is missing or not numeric, and
                                    // zero keeps the earlier value. Example: a reply with parallel
                                    // 3 stores 3, so a list of 7 entries is later tried as batches
                                    // of 3, 3 and 1.
                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("splash", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // RxJava 3 rejects null items, an empty list reports the failure instead
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestSplashAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        // Runs on the main thread. The splash callback gets code 3 for an empty
                        // list, the same code used when every batch fails to load.
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (splashCallback != null) {
                                splashCallback.onAdFailedToLoad(3, "请求开屏广告列表为空。");
                            }
                            logError("请求开屏广告列表为空。");
                            return;
                        }
                        // The load starts with the activity field, not the context passed to this
                        // method; that field holds the activity from the last init, load or show
                        // call that set it.
                        loadSplashAds(activity, adEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts one splash load unless one is already running, resets the tried list and the queue,
     * and queues the slot list in batches of the stored parallel count, or 1. Example: 5 entities
     * with parallel 2 give batches of 2, 2 and 1; the first batch is polled at once and the other
     * two wait in the queue.
     */
    private void loadSplashAds(Activity activity, List<HgAdEntity> list) {
        if (splashLoading) {
            return;
        }
        splashLoading = true;
        this.splashAds.clear();
        this.splashQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("splash");
        if (storedParallel != null) {
            parallel = storedParallel;
        }

        List<List<HgAdEntity>>  adBatches = splitIntoBatches(list, parallel);

        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            splashQueue.offer(subList);
        }
        loadSplashAdsFlow(activity, splashQueue.poll());

    }

    /**
     * Starts every ad of one batch at once and collects the loaded ones. index counts entries as
     * they finish, and the stream completes when it reaches the batch size. The loaded ads are
     * sorted by request id and handed to the main thread, where the first one is shown or, if none
     * loaded, the next batch is tried.
     */
    private void loadSplashAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationSplashAd>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<MediationSplashAd> emitter) throws Throwable {
                        int[] index = {0};
                        int size = list.size();

                        for (HgAdEntity adEntity : list) {
                            MediationSplashAd ad = createSplashAd(adEntity.getAdPlatform());
                            // Entities come from requestSplashAd after isSplashSupported passed,
                            // and that filter lists the same keys as createSplashAd, so this
                            // branch matters only if the two lists drift apart. A skipped entity
                            // is counted but never added to splashAds, so it is missing from the
                            // report.
                            if (ad == null) {
                                index[0]++;
                                continue;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("adUnitId", adEntity.getCodeSite());
                            // The request id is what the sort below compares, so it must be set
                            // before loading; two ads without a reqId both carry the empty string
                            // that optString returns and tie.
                            ad.setRequestId(adEntity.getReqId());
                            logError("splashAd loaded startLoad , className = " + ad.getClass().getSimpleName());
                            ad.setMediationAdLoadCallback(new MediationSplashAdLoadCallback() {
                                @Override
                                public void onAdLoaded(MediationSplashAd ad) {
                                    logError("splashAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("1");
                                    // The tag is how reportAdOpened, reportAdClicked and
                                    // reportAdClosed find this slot's HgAdEntity later.
                                    ad.setTag(adEntity);
                                    emitter.onNext(ad);
                                    this.onLoadFinished();
                                }

                                @Override
                                public void onAdFailedToLoad(int code, String msg) {
                                    logError("splashAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("0");
                                    this.onLoadFinished();
                                }

                                // Both outcomes go through here, so every started ad adds its
                                // entity to splashAds once and bumps the shared counter. The last
                                // callback of the batch completes the stream, and toSortedList
                                // then emits its single list.
                                private void onLoadFinished(){
                                    splashAds.add(adEntity);
                                    index[0]++;
                                    if (index[0] == size) {
                                        emitter.onComplete();
                                    }
                                }
                            });
                            ad.loadAd(activity, bundle);
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(Schedulers.io())
                .sequential()
                .toSortedList(new Comparator<MediationSplashAd>() {
                    @Override
                    public int compare(MediationSplashAd o1, MediationSplashAd o2) {
                        // String.compareTo orders request ids by character, not by number.
                        // Example: ids "10" and "9" sort as "10" then "9", so the ad with reqId
                        // "10" becomes ads.get(0) and is shown.
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediationSplashAd>>() {
                    @Override
                    public void accept(List<MediationSplashAd> ads) throws Throwable {
                        logError("splashAd load finish,  Thread = " + Thread.currentThread().getName());

                        // No ad in this batch loaded. With batches left, the next one is polled
                        // and tried with the same activity, and the tried list keeps growing; only
                        // when the queue is empty is the full list reported, the flag reset and
                        // the caller told of the failure.
                        if (ads == null || ads.size() <= 0) {
                            if (splashQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("splash"), splashAds);
                                splashLoading = false;
                                if (splashCallback != null) {
                                    splashCallback.onAdFailedToLoad(3, "加载开屏广告失败。");
                                }
                                logError("加载开屏广告失败。");
                            } else {
                                List<HgAdEntity> nextList = splashQueue.poll();
                                loadSplashAdsFlow(activity, nextList);
                            }
                            return;
                        }
                        // A batch produced at least one ad. Batches still queued are not tried,
                        // and they remain in the queue until the next loadSplashAds clears it. The
                        // report covers every entity tried so far, including those of earlier
                        // batches that failed.
                        reportAdsLoaded(adListIds.get("splash"), splashAds);
                        splashLoading = false;
                        // The head of the sorted list, which holds the smallest request id among
                        // the ads that loaded in this batch, is kept; the other loaded ads of the
                        // batch are not stored anywhere.
                        splashAd = ads.get(0);
                        logError("splashAd load finish, currentSplash is " + splashAd.getClass().getSimpleName());
                        // Caller events are forwarded first, then the server report. A splash
                        // close is only forwarded: it is not reported and does not clear splashAd.
                        splashAd.setMediationAdInteractionCallback(new MediationSplashAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                if (splashCallback != null) {
                                    splashCallback.onAdOpened();
                                }
                                reportAdOpened(splashAd);
                            }

                            @Override
                            public void onAdClicked() {
                                if (splashCallback != null) {
                                    splashCallback.onAdClicked();
                                }
                                reportAdClicked(splashAd);
                            }

                            @Override
                            public void onAdClosed() {
                                if (splashCallback != null) {
                                    splashCallback.onAdClosed();
                                }
                            }
                        });
                        splashAd.showAd(activity);
                    }
                });
    }

    /**
     * Same batching as loadSplashAds under the "full_screen_video" key. It runs both from the init
     * preload and from requestFullScreenAd; while one load is running, a second list is dropped
     * silently, so the caller then hears nothing.
     */
    private void loadFullScreenAds(Activity activity,List<HgAdEntity> list) {
        if (fullScreenLoading) {
            return;
        }
        fullScreenLoading = true;
        fullScreenAds.clear();
        fullScreenQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("full_screen_video");
        if (storedParallel != null) {
            parallel = storedParallel;
        }
        List<List<HgAdEntity>> adBatches = splitIntoBatches(list, parallel);
        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            fullScreenQueue.offer(subList);
        }
        loadFullScreenAdsFlow(activity, fullScreenQueue.poll());
    }

    /**
     * Same per-batch scheme as loadSplashAdsFlow, but the rails run on the main thread and no
     * observeOn follows, so the sorted list is delivered from those main-thread rails. The winning
     * ad is stored, not shown.
     */
    private void loadFullScreenAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationFullScreenVideoAd>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<MediationFullScreenVideoAd> emitter) throws Throwable {
                int[] index = {0};
                int size = list.size();

                for (HgAdEntity adEntity : list) {
                    MediationFullScreenVideoAd ad = createFullScreenAd(adEntity.getAdPlatform());
                    if (ad == null) {
                        index[0]++;
                        continue;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("adUnitId", adEntity.getCodeSite());
                    ad.setRequestId(adEntity.getReqId());
                    logError("fullScreenVideoAd loaded startLoad , className = " + ad.getClass().getSimpleName());
                    ad.setMediationAdLoadCallback(new MediationFullScreenVideoAdLoadCallback() {
                        @Override
                        public void onAdLoaded(MediationFullScreenVideoAd ad) {
                            logError("fullScreenVideoAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("1");
                            ad.setTag(adEntity);
                            emitter.onNext(ad);
                            this.onLoadFinished();
                        }

                        @Override
                        public void onAdFailedToLoad(int code, String msg) {
                            logError("fullScreenVideoAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("0");
                            this.onLoadFinished();
                        }

                        private void onLoadFinished(){
                            fullScreenAds.add(adEntity);
                            index[0]++;
                            if (index[0] == size) {
                                emitter.onComplete();
                            }
                        }
                    });
                    ad.loadAd(activity,bundle);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(AndroidSchedulers.mainThread())
                .sequential()
                .toSortedList(new Comparator<MediationFullScreenVideoAd>() {
                    @Override
                    public int compare(MediationFullScreenVideoAd o1, MediationFullScreenVideoAd o2) {
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .subscribe(new Consumer<List<MediationFullScreenVideoAd>>() {
                    @Override
                    public void accept(List<MediationFullScreenVideoAd> ads) throws Throwable {
                        logError("fullScreenVideoAd load finish,  Thread = " + Thread.currentThread().getName());
                        // Falls back to the next queued batch or, once none remain, reports all
                        // tried entities and sends code 3 to the caller; fullScreenAd stays null
                        // on this path.
                        if (ads == null || ads.size() <= 0) {
                            if (fullScreenQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("full_screen_video"), fullScreenAds);
                                fullScreenLoading = false;
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onAdFailedToLoad(3, "加载全屏视频广告失败");
                                }
                                logError("加载全屏视频广告失败");
                            } else {
                                List<HgAdEntity> nextList = fullScreenQueue.poll();
                                loadFullScreenAdsFlow(activity, nextList);
                            }
                            return;
                        }
                        reportAdsLoaded(adListIds.get("full_screen_video"), fullScreenAds);
                        fullScreenLoading = false;
                        // The chosen ad is only stored. showFullScreenVideoAd shows it on its next
                        // call, and isFullScreenReady reports true from here on.
                        fullScreenAd = ads.get(0);
                        fullScreenAd.setMediationAdInteractionCallback(new MediationFullScreenVideoAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onAdOpened();
                                }
                                reportAdOpened(fullScreenAd);
                            }

                            @Override
                            public void onAdClicked() {
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onAdClicked();
                                }
                                reportAdClicked(fullScreenAd);
                            }

                            @Override
                            public void onAdClosed() {
                                // reportAdClosed must run before reloadFullScreenAd, because the
                                // reload clears fullScreenAd and reportAdClosed reads the ad's tag
                                // from that field; reversed, nothing would be reported. The reload
                                // then fetches a fresh list under the closed ad's siteId.
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onAdClosed();
                                }
                                reportAdClosed(fullScreenAd);
                                reloadFullScreenAd();
                            }

                            @Override
                            public void onError(String error) {
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onError(5, error);
                                }
                                fullScreenAd = null;
                            }
                        });
                    }
                });
    }

    /**
     * Same request pattern as requestSplashAd, through its own HgAdRequestUtils call, under the
     * "full_screen_video" keys. Both showFullScreenVideoAd and reloadFullScreenAd enter here; the
     * reload passes the closed ad's siteId as adsEntry.
     */
    private void requestFullScreenAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().requestAdSources(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestFullScreenAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if (obj == null) {
                                            continue;
                                        }
                                        String adPlatform = obj.optString("adPlatform");
                                        if(!isFullScreenSupported(adPlatform)){
                                            logError("不支持的FullScreenVideoAd广告平台："+adPlatform);
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("full_screen_video", listId);
                                    }
                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("full_screen_video", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestFullScreenAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        // Runs on the main thread; an empty list here covers an empty reply, all
                        // entries filtered out, a JSON error and a failed request, and each gives
                        // code 3.
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (fullScreenCallback != null) {
                                fullScreenCallback.onAdFailedToLoad(3, "请求全屏广告列表为空");
                            }
                            logError("请求全屏广告列表为空");
                            return;
                        }
                        loadFullScreenAds(activity, adEntities);
                    }

                    // Only the full-screen request forwards stream errors, with code -1. An
                    // exception thrown from the subscribe body, such as from starting the request,
                    // lands here instead of in onNext.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onError(-1, e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces a shown ad: it clears the slot and requests a new list, using the closed ad's
     * siteId as the adsEntry. Does nothing when there is no ad or it carries no HgAdEntity tag.
     */
    private void reloadFullScreenAd(){
        if(this.fullScreenAd == null){
            return;
        }
        HgAdEntity adEntity = (HgAdEntity) fullScreenAd.getTag();
        if(adEntity == null){
            return;
        }
        this.fullScreenAd = null;
        String siteId = adEntity.getSiteId();
        requestFullScreenAd(appContext,siteId);
    }

    /**
     * Batches the interstitial list under the "interstitial" key; that key is filled only by
     * requestInterstitialAd, since init configures no interstitial slots.
     */
    private void loadInterstitialAds(Activity activity, List<HgAdEntity> list) {
        if (interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        interstitialAds.clear();
        interstitialQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("interstitial");
        if (storedParallel != null) {
            parallel = storedParallel;
        }
        List<List<HgAdEntity>> adBatches = splitIntoBatches(list, parallel);
        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            interstitialQueue.offer(subList);
        }
        loadInterstitialAdsFlow(activity, interstitialQueue.poll());
    }

    /**
     * Same per-batch load as the splash flow: loads start at once, results move through io rails,
     * and the sorted list arrives on the main thread.
     */
    private void loadInterstitialAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationInterstitialAd>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<MediationInterstitialAd> emitter) throws Throwable {
                int[] index = {0};
                int size = list.size();

                for (HgAdEntity adEntity : list) {
                    MediationInterstitialAd ad = createInterstitialAd(adEntity.getAdPlatform());
                    if (ad == null) {
                        index[0]++;
                        continue;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("adUnitId", adEntity.getCodeSite());
                    ad.setRequestId(adEntity.getReqId());
                    logError("interstitialAd loaded startLoad , className = " + ad.getClass().getSimpleName());
                    ad.setMediationAdLoadCallback(new MediationInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(MediationInterstitialAd ad) {
                            logError("interstitialAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("1");
                            ad.setTag(adEntity);
                            emitter.onNext(ad);
                            this.onLoadFinished();
                        }

                        @Override
                        public void onAdFailedToLoad(int code, String errorMsg) {
                            logError("interstitialAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("0");
                            this.onLoadFinished();
                        }

                        private void onLoadFinished(){
                            interstitialAds.add(adEntity);
                            index[0]++;
                            if (index[0] == size) {
                                emitter.onComplete();
                            }
                        }
                    });

                    ad.loadAd(activity,bundle);

                }
            }
        }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(Schedulers.io())
                .sequential()
                .toSortedList(new Comparator<MediationInterstitialAd>() {
                    @Override
                    public int compare(MediationInterstitialAd o1, MediationInterstitialAd o2) {
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediationInterstitialAd>>() {
                    @Override
                    public void accept(List<MediationInterstitialAd> ads) throws Throwable {
                        logError("interstitialAd load finish,  Thread = " + Thread.currentThread().getName());
                        if (ads == null || ads.size() <= 0) {
                            if (interstitialQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("interstitial"), interstitialAds);
                                interstitialLoading = false;
                                if (interstitialCallback != null) {
                                    interstitialCallback.onAdFailedToLoad(3, "加载插屏广告失败");
                                }
                                logError("加载插屏广告失败");
                            } else {
                                List<HgAdEntity> nextList = interstitialQueue.poll();
                                loadInterstitialAdsFlow(activity, nextList);
                            }
                            return;
                        }
                        reportAdsLoaded(adListIds.get("interstitial"), interstitialAds);
                        interstitialLoading = false;
                        // The winner is shown immediately with an empty bundle. Unlike the video
                        // formats, its open and click reports are sent before the caller's
                        // callback fires.
                        interstitialAd = ads.get(0);
                        interstitialAd.setMediationAdInteractionCallback(new MediationInterstitialAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                reportAdOpened(interstitialAd);
                                if (interstitialCallback != null) {
                                    interstitialCallback.onAdOpened();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                reportAdClicked(interstitialAd);
                                if (interstitialCallback != null) {
                                    interstitialCallback.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                // The field is cleared before the caller is told, so code in
                                // onAdClosed already sees no interstitial held; no close report is
                                // sent for this format.
                                interstitialAd = null;
                                if (interstitialCallback != null) {
                                    interstitialCallback.onAdClosed();
                                }
                            }
                        });
                        interstitialAd.showAd(activity,new Bundle());
                    }
                });
    }

    /**
     * Fetches the interstitial slot list through its own HgAdRequestUtils call, keeping only the
     * two interstitial platforms, and feeds the result to loadInterstitialAds on the main thread.
     */
    private void requestInterstitialAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().fetchAdSources(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestInterstitialAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if(obj == null){
                                            continue;
                                        }
                                        String adPlatform = obj.optString("adPlatform");
                                        if(!isInterstitialSupported(adPlatform)){
                                            logError("不支持的Interstitial广告平台："+adPlatform);
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("interstitial", listId);
                                    }

                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("interstitial", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestInterstitialAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (interstitialCallback != null) {
                                interstitialCallback.onAdFailedToLoad(3, "请求插屏广告列表为空");
                            }
                            logError("请求插屏广告列表为空");
                            return;
                        }
                        loadInterstitialAds(activity, adEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Replaces a closed rewarded ad by requesting a new list with its siteId as adsEntry. Does
     * nothing without an ad or its HgAdEntity tag.
     */
    private void reloadRewardedAd() {
        if (this.rewardedAd == null) {
            return;
        }
        HgAdEntity adEntity = (HgAdEntity) rewardedAd.getTag();
        if (adEntity == null) {
            return;
        }
        this.rewardedAd = null;
        String siteId = adEntity.getSiteId();
        requestRewardedAd(appContext, siteId);
    }

    /**
     * Batches rewarded entries under "rewarded_video"; it is called from the init preload and from
     * requestRewardedAd, and a list that arrives during a running load is dropped.
     */
    private void loadRewardedAds(Activity activity, List<HgAdEntity> list) {
        if (rewardedLoading) {
            return;
        }
        rewardedLoading = true;
        rewardedAds.clear();
        rewardedQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("rewarded_video");
        if (storedParallel != null) {
            parallel = storedParallel;
        }
        List<List<HgAdEntity>> adBatches = splitIntoBatches(list, parallel);
        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            rewardedQueue.offer(subList);
        }
        loadRewardedAdsFlow(activity, rewardedQueue.poll());
    }

    /**
     * Like the full-screen flow, the rails run on the main thread and the result has no observeOn;
     * the chosen ad is stored for a later showRewardedVideoAd call.
     */
    private void loadRewardedAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationRewardedVideoAd>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<MediationRewardedVideoAd> emitter) throws Throwable {
                int[] index = {0};
                int size = list.size();

                for (HgAdEntity adEntity : list) {
                    MediationRewardedVideoAd ad = createRewardedAd(adEntity.getAdPlatform());
                    if (ad == null) {
                        index[0]++;
                        continue;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("adUnitId", adEntity.getCodeSite());
                    ad.setRequestId(adEntity.getReqId());
                    logError("rewardedVideoAd loaded startLoad, className = "+ ad.getClass().getSimpleName());
                    ad.setMediationAdLoadCallback(new MediationRewardedVideoAdLoadCallback() {
                        @Override
                        public void onAdLoaded(MediationRewardedVideoAd ad) {
                            logError("rewardedVideoAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("1");
                            ad.setTag(adEntity);
                            emitter.onNext(ad);
                            this.onLoadFinished();
                        }

                        @Override
                        public void onAdFailedToLoad(int code, String msg) {
                            logError("rewardedVideoAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                            adEntity.setLoadStatus("0");
                            this.onLoadFinished();
                        }
                        private void onLoadFinished(){
                            rewardedAds.add(adEntity);
                            index[0]++;
                            if (index[0] == size) {
                                emitter.onComplete();
                            }
                        }
                    });
                    ad.loadAd(activity,bundle);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(AndroidSchedulers.mainThread())
                .sequential()
                .toSortedList(new Comparator<MediationRewardedVideoAd>() {
                    @Override
                    public int compare(MediationRewardedVideoAd o1, MediationRewardedVideoAd o2) {
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .subscribe(new Consumer<List<MediationRewardedVideoAd>>() {
                    @Override
                    public void accept(List<MediationRewardedVideoAd> ads) throws Throwable {
                        logError("rewardedVideoAd load finish,  Thread = " + Thread.currentThread().getName());
                        if (ads == null || ads.size() <= 0) {
                            if (rewardedQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("rewarded_video"), rewardedAds);
                                rewardedLoading = false;
                                if (rewardedCallback != null) {
                                    rewardedCallback.onAdFailedToLoad(3, "加载激励视频广告失败");
                                }
                                logError("加载激励视频广告失败");
                            } else {
                                List<HgAdEntity> nextList = rewardedQueue.poll();
                                loadRewardedAdsFlow(activity, nextList);
                            }
                            return;
                        }
                        reportAdsLoaded(adListIds.get("rewarded_video"), rewardedAds);
                        rewardedLoading = false;
                        // Stored, not shown; the ad keeps its HgAdEntity tag, which
                        // reloadRewardedAd needs in order to know which siteId to request again.
                        rewardedAd = ads.get(0);
                        logError("rewardedVideoAd load finish, currentAd = " + rewardedAd.getClass().getSimpleName());
                        rewardedAd.setMediationAdInteractionCallback(new MediationRewardedVideoAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                if (rewardedCallback != null) {
                                    rewardedCallback.onAdOpened();
                                }
                                reportAdOpened(rewardedAd);
                            }

                            @Override
                            public void onAdClicked() {
                                if (rewardedCallback != null) {
                                    rewardedCallback.onAdClicked();
                                }
                                reportAdClicked(rewardedAd);
                            }

                            @Override
                            public void onAdClosed() {
                                // Order matters as in the full-screen handler: the completed
                                // report reads rewardedAd before reloadRewardedAd clears it and
                                // requests a replacement.
                                if (rewardedCallback != null) {
                                    rewardedCallback.onAdClosed();
                                }
                                reportAdClosed(rewardedAd);
                                reloadRewardedAd();
                            }

                            // Only forwarded to the caller; no server report is sent for the
                            // reward event.
                            @Override
                            public void onRewarded() {
                                if (rewardedCallback != null) {
                                    rewardedCallback.onAdRewarded();
                                }
                            }

                            // Clearing the ad makes the next show request a new list. No reload
                            // starts here, so after an error nothing is held until the caller asks
                            // again.
                            @Override
                            public void onError(String error) {
                                rewardedAd = null;
                                if (rewardedCallback != null) {
                                    rewardedCallback.onError(5, error);
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Fetches the rewarded slot list through its own HgAdRequestUtils call; reloadRewardedAd also
     * enters here, passing the application context and the closed ad's siteId.
     */
    private void requestRewardedAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().requestAdSourceList(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestRewardedVideoAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if (obj == null) {
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        String adPlatform = obj.optString("adPlatform");
                                        if(!isRewardedSupported(adPlatform)){
                                            logError("不支持的RewardedVideoAd广告平台："+adPlatform);
                                            continue;
                                        }
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("rewarded_video", listId);
                                    }

                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("rewarded_video", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestRewardedAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (rewardedCallback != null) {
                                rewardedCallback.onAdFailedToLoad(3, "请求激励视频列表为空");
                            }
                            logError("请求激励视频列表为空");
                            return;
                        }
                        loadRewardedAds(activity, adEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the banner list through its own HgAdRequestUtils call, keeping the four banner
     * platforms; loadBannerAd has already stored the size bundle that the load flow reads.
     */
    private void requestBannerAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().loadAdSources(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestBannerAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if (obj == null) {
                                            continue;
                                        }
                                        String adPlatform = obj.optString("adPlatform");
                                        if(!isBannerSupported(adPlatform)){
                                            logError("不支持的BannerAd广告平台："+adPlatform);
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("banner", listId);
                                    }
                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("banner", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestBannerAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        // An empty list goes to the caller as code 3; the previous banner was
                        // already destroyed by loadBannerAd, so the caller is left with no banner
                        // view.
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (bannerCallback != null) {
                                bannerCallback.onAdFailedToLoad(3, "请求Banner列表为空。");
                            }
                            logError("请求Banner列表为空。");
                            return;
                        }
                        loadBannerAds(activity, adEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Batches banner entries by the "banner" parallel count; a call while a banner load runs is
     * dropped, and bannerCallback then gets nothing for it.
     */
    private void loadBannerAds(Activity activity, List<HgAdEntity> list) {
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;
        bannerAds.clear();
        bannerQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("banner");
        if (storedParallel != null) {
            parallel = storedParallel;
        }

        List<List<HgAdEntity>> adBatches = splitIntoBatches(list, parallel);

        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            bannerQueue.offer(subList);
        }
        loadBannerAdsFlow(activity, bannerQueue.poll());
    }

    private void loadBannerAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationBannerAd>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<MediationBannerAd> emitter) throws Throwable {
                        int[] index = {0};
                        int size = list.size();

                        for (HgAdEntity adEntity : list) {
                            MediationBannerAd ad = createBannerAd(adEntity.getAdPlatform());
                            if (ad == null) {
                                index[0]++;
                                continue;
                            }

                            // The same Bundle instance from extraBundles is handed to every ad in
                            // the batch, with adUnitId rewritten just before each loadAd call.
                            // When loadBannerAd never stored one, a bare bundle with only adUnitId
                            // is used.
                            Bundle bannerExtraBundle = extraBundles.get("banner");
                            if(bannerExtraBundle == null){
                                bannerExtraBundle = new Bundle();
                            }
                            bannerExtraBundle.putString("adUnitId", adEntity.getCodeSite());

                            ad.setRequestId(adEntity.getReqId());
                            logError("bannerAd loaded startLoad , className = " + ad.getClass().getSimpleName());
                            ad.setMediationAdLoadCallback(new MediationBannerAdLoadCallback() {
                                @Override
                                public void onAdLoaded(MediationBannerAd ad) {
                                    logError("bannerAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("1");
                                    ad.setTag(adEntity);
                                    emitter.onNext(ad);
                                    this.onLoadFinished();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode, String message) {
                                    logError("bannerAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("0");
                                    this.onLoadFinished();
                                }
                                private void onLoadFinished(){
                                    bannerAds.add(adEntity);
                                    index[0]++;
                                    if (index[0] == size) {
                                        emitter.onComplete();
                                    }
                                }
                            });
                            ad.loadAd(activity, bannerExtraBundle);
                        }


                    }
                }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(Schedulers.io())
                .sequential()
                .toSortedList(new Comparator<MediationBannerAd>() {
                    @Override
                    public int compare(MediationBannerAd o1, MediationBannerAd o2) {
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediationBannerAd>>() {
                    @Override
                    public void accept(List<MediationBannerAd> ads) throws Throwable {
                        logError("bannerAd load finish,  Thread = " + Thread.currentThread().getName());

                        if (ads == null || ads.size() <= 0) {
                            if (bannerQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("banner"), bannerAds);
                                bannerLoading = false;
                                if (bannerCallback != null) {
                                    bannerCallback.onAdFailedToLoad(3, "banner加载失败");
                                }
                                logError("banner加载失败");
                            } else {
                                List<HgAdEntity> nextList = bannerQueue.poll();
                                loadBannerAdsFlow(activity, nextList);
                            }
                            return;
                        }

                        // The flag is reset and the tried entities reported before the view is
                        // taken; the queued batches that were never tried stay in bannerQueue
                        // until the next load clears it.
                        bannerLoading = false;
                        reportAdsLoaded(adListIds.get("banner"), bannerAds);
                        bannerAd = ads.get(0);
                        logError("bannerAd load finish, currentBanner is " + bannerAd.getClass().getSimpleName());
                        // The view is read before the interaction callback is set and is then
                        // passed to the caller, who places it; opens and clicks go only to the
                        // server, while a close is forwarded to the caller.
                        View bannerView = bannerAd.getBannerView();
                        bannerAd.setMediationAdInteractionCallback(new MediationBannerAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                logError("banner#onAdOpened");
                                reportAdOpened(bannerAd);
                            }

                            @Override
                            public void onAdClicked() {
                                reportAdClicked(bannerAd);
                            }

                            @Override
                            public void onAdClosed() {
                                if (bannerCallback != null) {
                                    bannerCallback.onAdClosed();
                                }
                            }
                        });
                        if (bannerCallback != null) {
                            bannerCallback.onAdLoaded(bannerView);
                        }
                    }
                });
    }


    /**
     * Fetches the native slot list through its own HgAdRequestUtils call, keeping the two native
     * platforms; loadNativeAd has already stored width and height under "native".
     */
    private void requestNativeAd(Context context, String adsEntry) {
        Observable.create(new ObservableOnSubscribe<List<HgAdEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HgAdEntity>> emitter) throws Throwable {
                        new HgAdRequestUtils().loadAdSourceList(context, adsEntry, new HgAdRequestUtils.HgAdRequestCallback() {
                            @Override
                            public void onSuccess(String ret) {
                                Log.e("AdsManager", "requestNativeAd = " + ret);
                                try {
                                    JSONObject jsonObject = new JSONObject(ret);
                                    JSONArray adList = jsonObject.optJSONArray("adList");
                                    if (adList == null || adList.length() == 0) {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<HgAdEntity> adEntities = new ArrayList<>();
                                    for (int i = 0; i < adList.length(); i++) {
                                        JSONObject obj = adList.optJSONObject(i);
                                        if (obj == null) {
                                            continue;
                                        }
                                        String adPlatform = obj.optString("adPlatform");
                                        if(!isNativeSupported(adPlatform)){
                                            logError("不支持的NativeAd广告平台："+adPlatform);
                                            continue;
                                        }
                                        HgAdEntity adEntity = parseAdSlot(obj);
                                        adEntities.add(adEntity);
                                    }
                                    String listId = jsonObject.optString("listId");
                                    if (!TextUtils.isEmpty(listId)) {
                                        adListIds.put("native", listId);
                                    }
                                    int parallel = jsonObject.optInt("parallel");
                                    if (parallel != 0) {
                                        parallelCounts.put("native", parallel);
                                    }
                                    emitter.onNext(adEntities);
                                    emitter.onComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("AdsManager", "requestNativeAd failed");
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HgAdEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<HgAdEntity> adEntities) {
                        if (adEntities == null || adEntities.isEmpty()) {
                            if (nativeCallback != null) {
                                nativeCallback.onAdFailedToLoad(3, "请求Native广告列表为空");
                            }
                            logError("请求Native广告列表为空");
                            return;
                        }
                        loadNativeAds(activity, adEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same batching as the banner under the "native" key; the tried list and queue are reset each
     * time a load begins.
     */
    private void loadNativeAds(Activity activity, List<HgAdEntity> list) {
        if (nativeLoading) {
            return;
        }
        nativeLoading = true;
        nativeAds.clear();
        nativeQueue.clear();
        int parallel = 1;
        Integer storedParallel = parallelCounts.get("native");
        if (storedParallel != null) {
            parallel = storedParallel;
        }

        List<List<HgAdEntity>> adBatches = splitIntoBatches(list, parallel);

        for (int i = 0; i < adBatches.size(); i++) {
            List<HgAdEntity> subList = adBatches.get(i);
            nativeQueue.offer(subList);
        }
        loadNativeAdsFlow(activity, nativeQueue.poll());
    }

    private void loadNativeAdsFlow(Activity activity, List<HgAdEntity> list) {
        Flowable.create(new FlowableOnSubscribe<MediationNativeAd>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<MediationNativeAd> emitter) throws Throwable {
                        final int[] index = {0};
                        final int size = list.size();
                        for (HgAdEntity adEntity : list) {
                            MediationNativeAd ad = createNativeAd(adEntity.getAdPlatform());
                            if (ad == null) {
                                index[0]++;
                                continue;
                            }

                            // As with banners, one bundle holding width and height is shared by
                            // the batch, and adUnitId is overwritten for each ad before it loads.
                            Bundle nativeExtraBundle = extraBundles.get("native");
                            if(nativeExtraBundle == null){
                                nativeExtraBundle = new Bundle();
                            }
                            nativeExtraBundle.putString("adUnitId", adEntity.getCodeSite());

                            ad.setRequestId(adEntity.getReqId());
                            logError("bannerAd loaded startLoad , className = " + ad.getClass().getSimpleName());
                            ad.setMediationAdLoadCallback(new MediationNativeAdLoadCallback() {
                                @Override
                                public void onAdLoaded(MediationNativeAd ad) {
                                    logError("nativeAd loaded, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("1");
                                    ad.setTag(adEntity);
                                    emitter.onNext(ad);
                                    this.onLoadFinished();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode, String message) {
                                    logError("nativeAd loaded failed, className = " + ad.getClass().getSimpleName() + " Thread = " + Thread.currentThread().getName());
                                    adEntity.setLoadStatus("0");
                                    this.onLoadFinished();
                                }
                                private void onLoadFinished(){
                                    nativeAds.add(adEntity);
                                    index[0]++;
                                    if (index[0] == size) {
                                        emitter.onComplete();
                                    }
                                }
                            });
                            ad.loadAd(activity, nativeExtraBundle);
                        }

                    }
                }, BackpressureStrategy.BUFFER)
                .parallel()
                .runOn(Schedulers.io())
                .sequential()
                .toSortedList(new Comparator<MediationNativeAd>() {
                    @Override
                    public int compare(MediationNativeAd o1, MediationNativeAd o2) {
                        return o1.getRequestId().compareTo(o2.getRequestId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediationNativeAd>>() {
                    @Override
                    public void accept(List<MediationNativeAd> ads) throws Throwable {
                        logError("nativeAd load finish,  Thread = " + Thread.currentThread().getName());

                        if (ads == null || ads.size() <= 0) {
                            if (nativeQueue.isEmpty()) {
                                reportAdsLoaded(adListIds.get("native"), nativeAds);
                                nativeLoading = false;
                                if (nativeCallback != null) {
                                    nativeCallback.onAdFailedToLoad(3, "加载Native广告失败");
                                }
                                logError("加载Native广告失败");
                            } else {
                                List<HgAdEntity> nextList = nativeQueue.poll();
                                loadNativeAdsFlow(activity, nextList);
                            }
                            return;
                        }

                        reportAdsLoaded(adListIds.get("native"), nativeAds);
                        nativeLoading = false;
                        // The first ad by request id is kept in nativeAd so the next loadNativeAd
                        // can destroy it. Its view goes to the caller, while opens and clicks are
                        // only reported to the server.
                        nativeAd = ads.get(0);
                        logError("nativeAd load finish, currentNative is " + nativeAd.getClass().getSimpleName());
                        View nativeView = nativeAd.getNativeAdView();
                        nativeAd.setMediationAdInteractionCallback(new MediationNativeAdInteractionCallback() {
                            @Override
                            public void onAdOpened() {
                                reportAdOpened(nativeAd);
                            }

                            @Override
                            public void onAdClicked() {
                                reportAdClicked(nativeAd);
                            }

                            @Override
                            public void onAdClosed() {

                            }
                        });
                        if (nativeCallback != null) {
                            nativeCallback.onAdLoaded(nativeView);
                        }
                    }
                });
    }

    /**
     * Cuts the list into consecutive chunks of at most parallel entries, in original order.
     * Example: 7 entries with parallel 3 give 3 batches, [0,3), [3,6) and [6,7). The chunks are
     * subList views of the original list, not copies. A null or empty list, or a parallel of zero
     * or less, yields no batches.
     */
    private List<List<HgAdEntity>> splitIntoBatches(List<HgAdEntity> originalList, int parallel) {
        if (originalList == null || originalList.isEmpty() || parallel <= 0) {
            return new ArrayList<>(0);
        }
        int originalSize = originalList.size();
        int numBatches = (originalSize + parallel - 1) / parallel; // 使用向上取整的方式来确定批次数

        List<List<HgAdEntity>> batches = new ArrayList<>(numBatches);

        for (int i = 0; i < numBatches; i++) {
            int start = i * parallel;
            int end = Math.min((i + 1) * parallel, originalSize); // 确保不超过原始列表大小
            List<HgAdEntity> subList = originalList.subList(start, end);
            batches.add(subList);
        }

        return batches;
    }

    /**
     * Puts into the bundle only the keys each platform adapter reads, so an adapter's needs must
     * be added here. csj gets the app id and name, sigmob and mintegral the id and key, gdt the id
     * alone, and admob only the test device list. An unknown platform gets an empty bundle, though
     * init never reaches here for one because createAdapter returns null first.
     */
    private Bundle createInitBundle(AdPlatformInfo platformInfo) {
        Bundle bundle = new Bundle();
        String appId = platformInfo.getAppId();
        String appName = platformInfo.getAppName();
        String appKey = platformInfo.getAppKey();
        String adPlatform = platformInfo.getAdPlatform();
        if(TextUtils.equals(adPlatform, "csj")) {
            bundle.putString("appId", appId);
            bundle.putString("appName", appName);
        }else if(TextUtils.equals(adPlatform, "admob")){
            bundle.putStringArrayList("testDevices", getTestDevices());
        }else if(TextUtils.equals(adPlatform, "sigmob")){
            bundle.putString("appId", appId);
            bundle.putString("appKey", appKey);
        }else if(TextUtils.equals(adPlatform, "ks")){
            bundle.putString("appId", appId);
            bundle.putString("appName", appName);
            // The ks adapter is always given debug set to true, whatever the build type.
            bundle.putBoolean("debug", true);
        }else if(TextUtils.equals(adPlatform,"mintegral")){
            bundle.putString("appId", appId);
            bundle.putString("appKey", appKey);
        }else if(TextUtils.equals(adPlatform, "gdt")){
            bundle.putString("appId", appId);
        }
        return bundle;
    }

    /**
     * Maps one adList entry to a HgAdEntity, with absent fields read as empty strings by optString.
     * The load status is set later by the load callbacks.
     */
    private HgAdEntity parseAdSlot(@androidx.annotation.NonNull JSONObject obj){
        String adPlatform = obj.optString("adPlatform");
        String siteId = obj.optString("siteId");
        String typeId = obj.optString("typeId");
        String sourceId = obj.optString("sourceId");
        String codeSite = obj.optString("codeSite");
        String reqId = obj.optString("reqId");
        HgAdEntity adEntity = new HgAdEntity();
        adEntity.setAdPlatform(adPlatform);
        adEntity.setSiteId(siteId);
        adEntity.setTypeId(typeId);
        adEntity.setSourceId(sourceId);
        adEntity.setCodeSite(codeSite);
        adEntity.setReqId(reqId);
        return adEntity;
    }

    private void onInitFinished(Activity activity) {

    }

    /**
     * Private so that the single holder instance is the only one; callers reach it through
     * getInstance.
     */
    private AdsManager() {
    }
    /**
     * The holder class is initialized only on its first use, so the instance is created lazily,
     * and the JVM's class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static AdsManager INSTANCE = new AdsManager();
    }
    /**
     * Returns the same instance on every call; since init and all loads keep their state in its
     * fields, every caller shares that state.
     */
    public static AdsManager getInstance(){
        return AdsManager.SingletonHolder.INSTANCE;
    }
}
