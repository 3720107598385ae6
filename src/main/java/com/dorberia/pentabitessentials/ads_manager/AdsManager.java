/*
 * Routes ad requests from app screens to one of two ad network managers, chosen per ad format.
 * Setup stores consent and app settings, starts the HELIUM network, then reads from AdsData a
 * format-to-network map and, for each network, a format-to-scene-to-id-list map. Each load or show
 * call first asks getAdNetworkAgainstFormat which network serves the format, then looks up the ids
 * for the caller's scene and hands them to AdMobManager or HeliumManager. For rewarded ads with a
 * progress dialog, the instance registers itself as the load callback and waits on a background
 * thread for a reply or a deadline, then passes either the reply or a timeout failure to the
 * caller.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdsData;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.logs_manager.LogType;
import com.dorberia.pentabitessentials.sdk.StandardLibrary;
import com.dorberia.pentabitessentials.utils.EConstantsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single shared instance holds all routing state. It also serves as the RewardedAdCallbacks
 * passed to loadRewarded by loadRewardedWithProgress, so it can watch that load's replies before
 * the caller sees them.
 */
public class AdsManager implements RewardedAdCallbacks {
    /**
     * Settings copied in by the public initializeAds and later passed unchanged to HeliumManager
     * by initHelium.
     */
    String appId, appSignature;
    boolean isTestMode;
    boolean isChildDirected;
    /**
     * Set only by the HELIUM success callback. A failed start leaves it false, so a later
     * initHelium call tries again.
     */
    boolean isHeliumInit = false;
    boolean isSubjectToGDPR;
    boolean userHasGivenConsent;
    boolean isCCPAConsent;
    /**
     * Master switch read first by getAdNetworkAgainstFormat. When false, every routed load, show
     * and availability check returns early or returns false.
     */
    boolean canShowAds = true;
    /**
     * Set on the main thread when the progress wait times out. While it is true, a late load reply
     * is swallowed instead of being forwarded after onLoadFailure.
     */
    boolean timeUp;
    /**
     * Handshake flag. The load replies set it, and the wait thread in loadRewardedWithProgress
     * reads and clears it to learn that a reply arrived.
     */
    volatile boolean rewardedResponse = false;
    /**
     * Created lazily on the first getInstance call and reused by every later caller.
     */
    private static AdsManager instance;

    private AdsManager() {
    }

    public static AdsManager getInstance(){
        if(instance==null){
            instance= new AdsManager();
        }
        return instance;
    }

    /**
     * Chooses, for each ad format, which network serves it. A format missing from this map is
     * treated as having no network.
     */
    Map<AdFormat, AdNetwork> networkOnFormatMap;
    /**
     * ADMOB ids as format, then scene name, then an ordered id list. The list is handed whole to
     * the network manager.
     */
    Map<AdFormat, Map<String, List<String>>> adsMap;
    /**
     * Same shape as adsMap, holding HELIUM ids.
     */
    Map<AdFormat, Map<String, List<String>>> heliumAdsmap;
    /**
     * The loading dialog from the most recent showProgressDialog. The reply handlers and the
     * timeout both dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Caller listener that is told when the HELIUM start succeeds or fails.
     */
    OnAdNetworkInitializeListener onAdNetworkInitializeListener;


    /**
     * Takes effect on the next call, because each routed method checks the flag through
     * getAdNetworkAgainstFormat.
     */
    public void setCanShowAds(boolean canShowAds) {
        this.canShowAds = canShowAds;
    }

    /**
     * Loads both id maps before the format-to-network map. Each fetch also pushes that network's
     * interstitial CP_AD ids to its manager.
     */
    private void initializeAds(){
        fetchAdHashMap(AdNetwork.ADMOB);
        fetchAdHashMap(AdNetwork.HELIUM);
        fetchNetworkOnFormatMap();
    }
    /**
     * Stores every setting before calling initHelium, because initHelium reads appId and the
     * consent flags from these fields. The ad maps are then loaded right away, without waiting for
     * the HELIUM start to finish.
     */
    public void initializeAds(String appId, String appSignature, boolean isTestMode, boolean isChildDirected,
                              boolean isSubjectToGDPR, boolean userHasGivenConsent, boolean isCCPAConsent, OnAdNetworkInitializeListener onAdNetworkInitializeListener) {

        this.appId = appId;
        this.appSignature = appSignature;
        this.isTestMode = isTestMode;
        this.isCCPAConsent = isCCPAConsent;
        this.isChildDirected = isChildDirected;
        this.isSubjectToGDPR = isSubjectToGDPR;
        this.userHasGivenConsent = userHasGivenConsent;
        this.onAdNetworkInitializeListener = onAdNetworkInitializeListener;

        initHelium();
        initializeAds();
    }

    public boolean isHeliumInit() {
        return isHeliumInit;
    }

    /**
     * Does nothing once HELIUM has started, or while appId is still null. The start result arrives
     * later through the listener, and only a success flips isHeliumInit.
     */
    public void initHelium() {
        if (!isHeliumInit) {
            if (appId != null) {
                HeliumManager.getInstance().initializeAds(StandardLibrary.getInstance().getContext(), appId, appSignature, isTestMode, isChildDirected, isSubjectToGDPR, userHasGivenConsent, isCCPAConsent, new OnAdNetworkInitializeListener() {
                    @Override
                    public void onInitializeSuccess() {
                        isHeliumInit = true;
                        if (onAdNetworkInitializeListener != null)
                            onAdNetworkInitializeListener.onInitializeSuccess();
                    }

                    @Override
                    public void onInitializeFailure(String message) {
                        if (onAdNetworkInitializeListener != null)
                            onAdNetworkInitializeListener.onInitializeFailure(message);
                    }
                });
            }
        }
    }

    /**
     * Replaces the whole map on each call, so later routing follows whatever AdsData holds at that
     * moment.
     */
    public void fetchNetworkOnFormatMap() {
        networkOnFormatMap = AdsData.getInstance().getNetworkOnAdFormatMap();
        LogManager.getInstance().log(LogType.INFO,"NetworkOnFormatMao fetch as  : " + networkOnFormatMap);
    }

    /**
     * HELIUM fills heliumAdsmap, and any other network fills adsMap. Either way, the INTERSTITIAL
     * entry for the key CP_AD becomes the manager's CP id list. When the map, the format or the
     * key is missing, the manager gets an empty list instead of null.
     */
    public void fetchAdHashMap(AdNetwork adNetwork) {
        if (adNetwork == AdNetwork.HELIUM) {
            heliumAdsmap = AdsData.getInstance().getAdsInfo(adNetwork);
            // Starts as an empty list so setCpIds never receives null.
            List<String> cpIds = new ArrayList<>();
            if (heliumAdsmap != null && heliumAdsmap.get(AdFormat.INTERSTITIAL) != null) {
                if (heliumAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null) {
                    cpIds = heliumAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD");
                }
            }
            HeliumManager.getInstance().setCpIds(cpIds);
            LogManager.getInstance().log(LogType.WARNING,"Helium Map fetch as : " + heliumAdsmap);

        } else {
            adsMap = AdsData.getInstance().getAdsInfo(adNetwork);
            List<String> cpIds = new ArrayList<>();
            if (adsMap != null && adsMap.get(AdFormat.INTERSTITIAL) != null) {
                if (adsMap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null) {
                    cpIds = adsMap.get(AdFormat.INTERSTITIAL).get("CP_AD");
                }
            }
            AdMobManager.getInstance().setCpIds(cpIds);
            LogManager.getInstance().log(LogType.WARNING,"AdMob Map fetch as : " + adsMap);


        }

    }

    /**
     * With ADMOB, adSize picks STATIC_INTERSTITIAL ids and loadStaticInterstitial instead of plain
     * INTERSTITIAL. HELIUM ignores adSize. A missing or empty id list for the scene is reported as
     * onFailedToLoad, but no callback fires when no network is mapped.
     */
    public void loadInterstitial(Activity activity, AdsCallback adsCallback, String scene, boolean adSize) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);

        if (adNetwork == null) {
            return;
        }

        switch (adNetwork) {
            case ADMOB -> {
                // Both ADMOB branches still route by the INTERSTITIAL format's network. Only the
                // id lookup uses STATIC_INTERSTITIAL.
                if (adSize) {
                    List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.STATIC_INTERSTITIAL, scene);
                    if (admobAdsId != null && !admobAdsId.isEmpty()) {
                        LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.STATIC_INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                        AdMobManager.getInstance().loadStaticInterstitial(activity, admobAdsId, adsCallback);
                    }else{
                        LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.STATIC_INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                        if (adsCallback != null) {
                            adsCallback.onFailedToLoad();
                        }
                    }
                }else {
                    List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.INTERSTITIAL, scene);
                    if (admobAdsId != null && !admobAdsId.isEmpty()) {
                        LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                        AdMobManager.getInstance().loadInterstitial(activity, admobAdsId, adsCallback, scene);
                    }else{
                        LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                        if (adsCallback != null) {
                            adsCallback.onFailedToLoad();
                        }
                    }

                }
            }
            case HELIUM -> {
                List<String> heliumAds = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.INTERSTITIAL, scene);
                if (heliumAds != null && !heliumAds.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in HELIUM for Ad Format " + AdFormat.INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                    HeliumManager.getInstance().loadInterstitial(activity, heliumAds, adsCallback, scene);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in HELIUM for Ad Format " + AdFormat.INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                    if (adsCallback != null) {
                        adsCallback.onFailedToLoad();
                    }
                }
            }
        }
    }

    /**
     * Returns the id list for one format and scene, or null when the map, the format entry or the
     * scene entry is missing. Example: with {BANNER: {"home": [a, b]}}, BANNER with "home" gives
     * [a, b], while BANNER with "menu" gives null. Callers treat null and an empty list alike.
     */
    private List<String> getIdsAgainstAdFormatAndScene(Map<AdFormat, Map<String, List<String>>> adsMap, AdFormat adFormat, String scene) {
        if (adsMap == null) {
            return null;
        }
        try {
            if (adsMap.get(adFormat) == null) {
                return null;
            }
            if (adsMap.get(adFormat).get(scene) == null) {
                return null;
            }
            return adsMap.get(adFormat).get(scene);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Checks both networks' maps directly, ignoring canShowAds and the format-to-network map. It
     * can therefore report true for a network that would not be used for this format.
     */
    public boolean checkIsAdsAvailableOnScene(AdFormat adFormat, String scene){
        List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, adFormat, scene);
        List<String> heliumAds = getIdsAgainstAdFormatAndScene(heliumAdsmap, adFormat, scene);
        return (admobAdsId != null && !admobAdsId.isEmpty()) || (heliumAds != null && !heliumAds.isEmpty());
    }

    /**
     * Returns false when ads are switched off or no network serves REWARDED. Otherwise the chosen
     * manager answers.
     */
    public boolean isRewardedAvailable() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) {
            return false;
        }
        return switch (adNetwork) {
            case ADMOB -> AdMobManager.getInstance().isRewardedAvailable();
            case HELIUM -> HeliumManager.getInstance().isRewardedAvailable();
            default -> false;
        };
    }

    /**
     * Reports only that a network is mapped for INTERSTITIAL. It does not check whether any ids or
     * a loaded ad exist.
     */
    public boolean isInterstitialEnabled() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);
        if (adNetwork == null) {
            return false;
        }
        return switch (adNetwork) {
            case ADMOB, HELIUM -> true;
            default -> false;
        };
    }

    /**
     * Shows whatever the chosen manager has loaded. adSize must match the value used in
     * loadInterstitial for ADMOB, since static and plain interstitials are shown by separate
     * calls.
     */
    public void showInterstitial(Activity activity, boolean adSize) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                if (adSize) {
                    AdMobManager.getInstance().showStaticInterstitial(activity);
                } else {
                    AdMobManager.getInstance().showInterstitial(activity);
                }
                break;
            case HELIUM:
                HeliumManager.getInstance().showInterstitial(activity);
        }
    }

    /**
     * Same as the four-argument form with no skeleton screen.
     */
    public void showBanner(Activity activity, FrameLayout frameLayout, String scene) {
        showBanner(activity, frameLayout, null, scene);
    }

    /**
     * Places a banner in frameLayout for the scene's ids. When no ids exist, the call only logs,
     * and the caller gets no callback.
     */
    public void showBanner(Activity activity, FrameLayout frameLayout, SkeletonScreen skeletonScreen, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.BANNER);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.BANNER, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.BANNER.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().showBanner(activity, admobAdsId, frameLayout, skeletonScreen);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.BANNER.getAdFormat() + " , Scene: " + scene);
                }
                break;

            case HELIUM:
                List<String> heliumAds = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.BANNER, scene);
                if (heliumAds != null && !heliumAds.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in HELIUM for Ad Format " + AdFormat.BANNER.getAdFormat() + " , Scene: " + scene);
                    HeliumManager.getInstance().showBanner(activity, heliumAds, frameLayout, skeletonScreen);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in HELIUM for Ad Format " + AdFormat.BANNER.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }

    }

    /**
     * Only the ADMOB case acts, so a NATIVE format mapped to HELIUM leaves this call with no
     * effect. The skeletonScreen and backToAppExit arguments are not passed on.
     */
    public void showExitNative(Activity activity, SkeletonScreen skeletonScreen, boolean backToAppExit, FrameLayout nativeShadowContainer,String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().showExitNative(activity, nativeShadowContainer, admobAdsId);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }


    /**
     * Loads the exit native ahead of time, for a later showExitNative with the same scene. Only
     * the ADMOB case acts.
     */
    public void loadExitNative(Activity activity, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().loadNativeForExit(activity, admobAdsId);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }

    /**
     * Passes only the activity and the scene's ADMOB ids to the manager. The big and adCounter
     * arguments play no part here.
     */
    public void preLoadNative(Activity activity, String scene, boolean big, Integer adCounter) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().preLoadNative(activity, admobAdsId);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }


    /**
     * Shows the native loaded by preLoadNative. big and adCounter are passed through to
     * AdMobManager.
     */
    public void showPreLoadedNative(Activity activity, FrameLayout frameLayout, SkeletonScreen skeletonScreen, boolean big, String scene, Integer adCounter) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().showPreLoadedNative(activity, frameLayout, admobAdsId,skeletonScreen, big, adCounter);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }

    /**
     * True only when NATIVE is mapped to ADMOB, matching the native methods above, which act only
     * for ADMOB.
     */
    public boolean isNativeEnabled() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return false;
        }
        return switch (adNetwork) {
            case ADMOB -> true;
            default -> false;
        };
    }


    /**
     * Same as the full form with a null adCounter.
     */
    public void showNative(Activity activity, FrameLayout nativeShadowContainer, SkeletonScreen skeletonScreen, boolean isMax, String scene) {
        showNative(activity, nativeShadowContainer, skeletonScreen, isMax, scene, null);
    }

    /**
     * Only the ADMOB case acts. isMax and adCounter go unchanged to AdMobManager.showNative.
     */
    public void showNative(Activity activity, FrameLayout nativeShadowContainer, SkeletonScreen skeletonScreen, boolean isMax, String scene, Integer adCounter) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().showNative(activity, admobAdsId, nativeShadowContainer, skeletonScreen, isMax, adCounter);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.NATIVE.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }

    /**
     * Same as the five-argument form with no skeleton screen.
     */
    public void showNative(Activity activity, FrameLayout nativeShadowContainer, boolean isMax, String scene) {
        showNative(activity, nativeShadowContainer, null, isMax, scene);
    }

    /**
     * When no ids exist for the scene, the method only logs and calls none of the callbacks.
     * Through loadRewardedWithProgress, that case ends in the timeout failure.
     */
    public void loadRewarded(Activity activity, RewardedAdCallbacks rewardedAdCallbacks, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.REWARDED, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().loadRewardedAd(activity, admobAdsId, rewardedAdCallbacks);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                }
                break;
            case HELIUM:
                List<String> heliumAds = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.REWARDED, scene);
                if (heliumAds != null && !heliumAds.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in HELIUM for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                    HeliumManager.getInstance().loadRewardedAd(activity, heliumAds, rewardedAdCallbacks);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in HELIUM for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }

    /**
     * True while either manager reports an ad on screen, whichever network the formats are mapped
     * to.
     */
    public boolean isShowingAd(){
        return AdMobManager.getInstance().isShowingAd() || HeliumManager.getInstance().isShowingAd();
    }

    /**
     * The caller's callbacks for the current loadRewardedWithProgress. Each call replaces them,
     * and onRewardedLoaded and onLoadFailure forward to them.
     */
    RewardedAdCallbacks rewardedAdCallbacks;

    /**
     * Resets both flags, then posts to the main thread a task that shows the dialog and starts
     * loadRewarded with this instance as the callback. A background wait then decides whether a
     * reply or a timeout reaches the caller first.
     */
    public void loadRewardedWithProgress(Activity activity, RewardedAdCallbacks rewardedAdCallbacks, String scene) {
        this.rewardedAdCallbacks = rewardedAdCallbacks;
        this.timeUp = false;
        rewardedResponse = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Example: a call at time t with a loading time of D milliseconds gets a deadline of t +
        // D, fixed before the wait starts.
        long delaytime = EConstantsKt.DEFAULT_AD_LOADING_TIME;
        Runnable showAdTask = () -> {
            showProgressDialog(activity);
            loadRewarded(activity, this, scene);
        };
        handler.post(showAdTask);
        long endTimeMillis = System.currentTimeMillis() + delaytime;

        // A new single-thread executor per call runs the busy-wait off the main thread so the
        // dialog and the load callbacks can still run there; it is shut down once the wait is
        // queued, so its thread ends with the wait.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handlerMain = new Handler(Looper.getMainLooper());
        // Wait for a load response until the deadline; on timeout report a load failure
        executor.execute(() -> {
            // Stays false when the loop ends because the deadline passed, which is the only path
            // that posts the timeout.
            boolean hasResult = false;
            // Spins until a reply flag is seen or the deadline passes; rewardedResponse is
            // volatile, so a write on the main thread is seen here.
            while (System.currentTimeMillis() < endTimeMillis) {
                if (rewardedResponse) {
                    // Cleared here so the flag does not carry over into the next wait.
                    rewardedResponse = false;
                    hasResult = true;
                    break;
                }
            }
            if (!hasResult) {
                // Timeout handling is posted to the main thread because it dismisses the dialog
                // and calls back into UI code; the replies run there too, so a reply that came
                // after the wait ended but before this runs was already forwarded and wins.
                handlerMain.post(() -> {
                    if (rewardedResponse) return;
                    // Set here, before the failure, so a reply that lands later sees timeUp and is
                    // not forwarded after onLoadFailure was already sent.
                    timeUp = true;
                    {
                        // Removes pending work so that the show-and-load task cannot still run
                        // after the failure is reported. Passing null also drops every other post
                        // queued on this Handler.
                        executor.shutdownNow();
                        handler.removeCallbacksAndMessages(showAdTask);
                        handler.removeCallbacksAndMessages(null);
                        alertDialog.dismiss();
                        if (rewardedAdCallbacks != null) {
                            rewardedAdCallbacks.onLoadFailure();
                        }

                    }
                });
            }

        });
        // shutdown lets the already queued wait finish and stops the executor from taking new
        // tasks.
        executor.shutdown();


    }

    /**
     * The dialog is not cancelable, so only a load reply or the timeout closes it.
     */
    private void showProgressDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The window content is replaced only after show(), because AlertDialog builds its own
        // layout when first shown. Setting it earlier would be overwritten.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.ad_loading_dialog, null);
        alertDialog.getWindow().setContentView(dialogView);

    }

    /**
     * No scene lookup is needed, because the manager shows the rewarded ad it already loaded. The
     * callbacks given here go straight to the manager, bypassing this instance.
     */
    public void showRewarded(Activity activity, RewardedAdCallbacks rewardedAdCallbacks) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                AdMobManager.getInstance().showRewardedAd(activity, rewardedAdCallbacks);
                break;
            case HELIUM:
                HeliumManager.getInstance().showRewarded(activity, rewardedAdCallbacks);
                break;
        }
    }

    /**
     * Only ADMOB serves REWARDED_INTERSTITIAL here. When ids are missing, the call only logs and
     * fires no callback.
     */
    public void loadRewardedInterstitial(Activity activity, RewardedAdCallbacks rewardedAdCallbacks, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED_INTERSTITIAL);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.REWARDED_INTERSTITIAL, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    LogManager.getInstance().log(LogType.INFO, "Scene found in ADMOB for Ad Format " + AdFormat.REWARDED_INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                    AdMobManager.getInstance().loadRewardedInterstitial(activity, admobAdsId, rewardedAdCallbacks);
                }else{
                    LogManager.getInstance().log(LogType.INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.REWARDED_INTERSTITIAL.getAdFormat() + " , Scene: " + scene);
                }
                break;
        }
    }

    /**
     * Only the ADMOB case acts. Any other mapped network makes this call do nothing.
     */
    public void showRewardedInterstitial(Activity activity, RewardedAdCallbacks rewardedAdCallbacks) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED_INTERSTITIAL);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                AdMobManager.getInstance().showRewardedInterstitialAd(activity, rewardedAdCallbacks);
                break;
        }
    }

    /**
     * Takes the Application rather than an Activity so the load does not depend on any one screen.
     * Missing ids are skipped without a log entry.
     */
    public void loadAppOpen(Application application, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.APP_OPEN);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.APP_OPEN, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    AdMobManager.getInstance().loadAppOpenAd(application, admobAdsId);
                }
                break;
        }
    }

    /**
     * Looks up the scene's ids again, and the manager receives them along with the activity to
     * show in.
     */
    public void showAppOpen(Activity activity, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.APP_OPEN);
        if (adNetwork == null) {
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> admobAdsId = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.APP_OPEN, scene);
                if (admobAdsId != null && !admobAdsId.isEmpty()) {
                    AdMobManager.getInstance().showAppOpen(activity, admobAdsId);
                }
                break;
        }

    }

    /**
     * Shared gate for every routed call, giving null when ads are switched off, when the map has
     * not been fetched, or when the format has no network. Only the last two cases are logged.
     * Example: with {BANNER: ADMOB}, BANNER gives ADMOB while NATIVE logs an error and gives null.
     */
    private AdNetwork getAdNetworkAgainstFormat(AdFormat adFormat) {
        if (!canShowAds) {
            return null;
        }
        if (networkOnFormatMap == null) {
            LogManager.getInstance().log(LogType.ERROR,"Network to Ad Format Map not found");
            return null;
        }
        AdNetwork adNetwork = networkOnFormatMap.get(adFormat);
        if (adNetwork == null) {
            LogManager.getInstance().log(LogType.ERROR,"Network not available for ad format " + adFormat.getAdFormat());
            return null;
        }
        return adNetwork;
    }


    /**
     * Sets the flag before anything else so the spinning wait thread stops as soon as possible.
     * The success is forwarded only when no timeout has been reported, and timeUp is then cleared
     * for the next load.
     */
    @Override
    public void onRewardedLoaded() {
        rewardedResponse = true;
        alertDialog.dismiss();
        if (!timeUp) {
            if (rewardedAdCallbacks != null)
                rewardedAdCallbacks.onRewardedLoaded();

        }
        timeUp = false;
    }

    /**
     * Within this class, the instance is passed only to loadRewarded, so only the load replies
     * below have work to do.
     */
    @Override
    public void onRewardedCompleted() {

    }

    @Override
    public void onRewardedFailedToShow() {

    }

    /**
     * Mirrors onRewardedLoaded: it dismisses the dialog, signals the wait thread, and forwards the
     * failure unless the timeout already sent one. After a timeout, a late failure is swallowed
     * and timeUp is reset.
     */
    @Override
    public void onLoadFailure() {
        alertDialog.dismiss();
        rewardedResponse = true;
        if (!timeUp) {

            if (rewardedAdCallbacks != null)
                rewardedAdCallbacks.onLoadFailure();


        }
        timeUp = false;

    }
}
