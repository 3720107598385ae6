/*
 * Wraps the Helium SDK in one shared instance that starts the SDK, shows banners, and loads and
 * shows interstitial and rewarded fullscreen ads. Each load takes an ordered list of ad unit ids,
 * requests the first, and on failure retries with the rest, reporting failure only when the list
 * runs out. Loaded ads stay in fields until closed or expired, and a close can start a fresh load
 * from the stored full id list. In-progress flags block overlapping loads, while each call
 * replaces the stored callback, so the latest caller hears the result. A first interstitial id of
 * "CP" instead opens CPAdActivity with the next cpIds entry in a rotation.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.heliumsdk.HeliumInitializationOptions;
import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.heliumsdk.ad.ChartboostMediationAdLoadRequest;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadResult;
import com.chartboost.heliumsdk.ad.HeliumBannerAd;
import com.chartboost.heliumsdk.ad.HeliumBannerAdListener;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;
import com.chartboost.heliumsdk.domain.Keywords;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.RevenueReportingPlatform;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.logs_manager.LogType;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.sdk.StandardLibrary;
import com.dorberia.pentabitessentials.utils.EUtils;
import com.dorberia.pentabitessentials.utils.ThreadsHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;

public class HeliumManager {
    /**
     * Created by getInstance; all load and show state below lives on this one object and is shared
     * by every caller.
     */
    private static HeliumManager instance;
    /**
     * Each entry is split on commas by handleCpAds, which needs at least three fields: the name,
     * image path and click action passed to CPAdActivity.
     */
    List<String> cpIds = new ArrayList<>();
    /**
     * Interstitial callback; loadInterstitial overwrites it on every call, even one that then
     * returns early, and the load listener reads it when the result arrives, so the most recent
     * caller is the one notified.
     */
    private AdsCallback callback = null;
    /**
     * Set while an interstitial request or its chain of fallback ids is running, so a second
     * loadInterstitial cannot start an overlapping request; cleared on load, when the ids run out,
     * and on the CP path.
     */
    private boolean intInProgress = false;
    /**
     * True between a successful show result and onAdClosed; isShowingAd() combines it with
     * isShowingRewardedAd.
     */
    private boolean isShowingAd = false;

    private boolean isShowingRewardedAd = false;
    /**
     * Non-null means a loaded interstitial that has not yet closed; cleared on close, expiry, show
     * failure or when every id fails, and while set, loadInterstitial just reports onLoaded.
     */
    ChartboostMediationFullscreenAd mInterstitialAd;

    /**
     * Replaced by loadRewardedAd, by showRewarded and by the reload after a rewarded close.
     */
    RewardedAdCallbacks rewardedAdCallbacks = null;
    private boolean rewardedInProgress = false;
    ChartboostMediationFullscreenAd rewardedAd;
    /**
     * Set by onAdRewarded and consumed in onAdClosed, so onRewardedCompleted fires once per show
     * and only if the reward was granted.
     */
    boolean isRewardEarned = false;

    private HeliumManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static HeliumManager getInstance() {
        if (instance == null) {
            instance = new HeliumManager();
        }
        return instance;
    }

    /**
     * Keeps the caller's list object itself, not a copy, then preloads its entries.
     */
    public void setCpIds(List<String> ids) {
        cpIds = ids;
        preLoadCPImages();
    }

    /**
     * Each whole entry string is handed to EUtils.preloadImage with the library context.
     */
    private void preLoadCPImages() {
        for (String s : cpIds) {
            EUtils.preloadImage(s, StandardLibrary.getInstance().getContext());
        }
    }

    public boolean isShowingAd() {
        return isShowingAd || isShowingRewardedAd;
    }


    /**
     * Starts the Helium SDK and reports the outcome to the listener; on failure only the error
     * message is passed on and none of the flag arguments are applied.
     */
    public void initializeAds(Context context, String chartboostAppId, String chartboostAppSignature, boolean isTestMode, boolean isSubjectToCoppa, boolean isSubjectToGdpr, boolean isUserConsentGiven, boolean isCcpaConsentGiven, OnAdNetworkInitializeListener onAdNetworkInitializeListener) {
        HeliumSdk.start(context, chartboostAppId, chartboostAppSignature, new HeliumInitializationOptions(), error -> {
            // Handle the StartError if there is one.  Null otherwise
            if (error != null) {
                LogManager.getInstance().log(LogType.ERROR, "Helium SDK failed to initialize. Reason: " + error.getMessage());
                onAdNetworkInitializeListener.onInitializeFailure(error.getMessage());
            } else {
                LogManager.getInstance().log(LogType.INFO, "Helium SDK initialized successfully");
                // The listener is called before the test-mode and privacy settings below, so work
                // done synchronously in onInitializeSuccess runs before they take effect.
                onAdNetworkInitializeListener.onInitializeSuccess();
                HeliumSdk.setTestMode(isTestMode);
                HeliumSdk.setSubjectToCoppa(isSubjectToCoppa);
                HeliumSdk.setSubjectToGDPR(isSubjectToGdpr);
                HeliumSdk.setUserHasGivenConsent(isUserConsentGiven);
                HeliumSdk.setCCPAConsent(isCcpaConsentGiven);

            }
        });
    }

    /**
     * Shows a standard banner for the first id in adIds, replacing whatever the layout holds; when
     * REMOVE_ADS is set it only hides the skeleton. adIds must not be empty. On a failed cache the
     * listener drops the failed id and calls showBanner again, which builds a new banner and
     * listener for the remaining ids.
     */
    public void showBanner(Activity context, List<String> adIds, FrameLayout layout, SkeletonScreen skeletonScreen) {

        if (!(PreferencesManager.getInstance().getBooleanPreferences("REMOVE_ADS"))) {

            HeliumBannerAd.HeliumBannerSize bannerSize = HeliumBannerAd.HeliumBannerSize.STANDARD;

            HeliumBannerAd currentBannerAd = new HeliumBannerAd(context, adIds.get(0), bannerSize, new HeliumBannerAdListener() {
                // Counts failures for this listener only; each retry builds a fresh listener, so
                // it never gets past 1.
                int tryNumber = 0;
                final FrameLayout frame = layout;
                final Activity activity = context;
                // Private copy, so removing failed ids never changes the caller's list.
                final List<String> ids = new ArrayList<>(adIds);
                final SkeletonScreen previousSkeletonScreen = skeletonScreen;
                Map<String, String> bidInfo;


                @Override
                public void onAdCached(@NonNull String adId, @NonNull String auctionId, Map<String, String> bidInfo, @Nullable ChartboostMediationAdException error) {
                    LogManager.getInstance().log(LogType.WARNING, "Banner cached data : " + bidInfo);
                    this.bidInfo = bidInfo;
                    if (error != null) {
                        LogManager.getInstance().log(LogType.ERROR, "Banner Try No. " + tryNumber + " Failed With ID -> " + ids.get(0) + " with reason : " + error.getMessage());

                        tryNumber++;
                        // tryNumber is 1 after the first failure, so this asks whether another id
                        // remains. With ids [a, b, c]: a fails and [b, c] is shown, b fails and
                        // [c] is shown, c fails and 1 < 1 ends the chain with no banner.
                        if (tryNumber < ids.size()) {
                            ids.remove(0);
                            showBanner(activity, ids, frame, previousSkeletonScreen);
                            // Logged after the removal, so ids.get(0) names the id about to be
                            // tried.
                            LogManager.getInstance().log(LogType.ERROR, "Banner Try No. " + tryNumber + " With ID -> " + ids.get(0) + " with reason : " + error.getMessage());

                        }
                    } else {
                        // The skeleton is hidden on a successful cache and again when an
                        // impression is recorded, whichever comes first.
                        if (previousSkeletonScreen != null)
                            previousSkeletonScreen.hide();
                        LogManager.getInstance().log(LogType.ERROR, "Banner LOADED  Try No. " + tryNumber + " With ID -> " + ids.get(0));
                    }

                }

                @Override
                public void onAdClicked(@NonNull String adId) {
                    LogManager.getInstance().log(LogType.WARNING, "Banner Clicked : " + adId);
                }

                @Override
                public void onAdImpressionRecorded(@NonNull String adId) {
                    LogManager.getInstance().logD0Imp(context, AdFormat.BANNER, AdNetwork.HELIUM);
                    if (previousSkeletonScreen != null)
                        previousSkeletonScreen.hide();
                }
            });

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            currentBannerAd.setLayoutParams(layoutParams);
            currentBannerAd.load();
            // Android throws IllegalStateException when adding a view that already has a parent,
            // so it is detached first; clearing the layout leaves only this banner in it.
            if (currentBannerAd.getParent() != null) {
                ((ViewGroup) currentBannerAd.getParent()).removeView(currentBannerAd);
            }
            layout.removeAllViews();
            layout.addView(currentBannerAd);

        } else if (skeletonScreen != null)
            skeletonScreen.hide();

    }


    /**
     * Requests an interstitial for the first id and falls back through the rest on failure.
     * Callback and ids are stored before the in-progress check, so a call during a running load
     * only redirects its result. interstitialIds must not be empty.
     */
    public void loadInterstitial(Context context, List<String> interstitialIds, AdsCallback callback, String placeholder) {
        this.callback = callback;
        this.interstitialAdIds = interstitialIds;

        if (intInProgress) return;

        // With REMOVE_ADS set and no ad held, the method returns without calling the callback at
        // all; with an ad already held it reports onLoaded instead of reloading.
        if ((PreferencesManager.getInstance().getBooleanPreferences("REMOVE_ADS")) || mInterstitialAd != null) {
            intInProgress = false;
            if (mInterstitialAd != null && this.callback != null) {
                this.callback.onLoaded();
            }
            return;
        }
        intInProgress = true;

        LogManager.getInstance().log(LogType.WARNING, "Interstitial Requested for id : " + interstitialIds.get(0));
        // One-element array so the anonymous load listener can reset the start time between
        // fallback attempts while the captured variable stays effectively final.
        var startTime = new Long[]{System.currentTimeMillis()};

        // A first id of "CP" diverts to handleCpAds only when cpIds has entries; otherwise "CP"
        // goes to the SDK as an ordinary id.
        if (interstitialIds.get(0).equals("CP") && cpIds != null && !cpIds.isEmpty()) {
            handleCpAds(context, placeholder);
            return;
        }


        // The first listener handles the shown ad's lifecycle, the second handles the load result.
        HeliumSdk.loadFullscreenAdFromJava(context,
                new ChartboostMediationAdLoadRequest(interstitialIds.get(0), new Keywords()),
                new ChartboostMediationFullscreenAdListener() {
                    @Override
                    public void onAdImpressionRecorded(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().logD0Imp(context, AdFormat.INTERSTITIAL, AdNetwork.HELIUM);
                        // Read before the try so the fallback below can still use the winning bid
                        // info.
                        Map<String, String> map = ad.getWinningBidInfo();
                        try {
                            JsonObject ilrdJson = ad.getCachedAd().getIlrdJson();
                            LogManager.getInstance().log(LogType.WARNING, "Interstitial IMP : " + ilrdJson);
                            // Revenue is reported only when IS_IMP_LVL_REV_INT_ENABLED is true; it
                            // defaults to false.
                            if (!PreferencesManager.getInstance().getBooleanPreferences("IS_IMP_LVL_REV_INT_ENABLED", false))
                                return;
                            LogManager.getInstance().log(LogType.INFO, "CacheAdInfo  IlrdJson : " + ilrdJson);
                            // A missing key makes get return null and toString throw, which drops
                            // into the bid-info fallback.
                            LogManager.getInstance().logImpression(context,
                                    ilrdJson.get("placement_name").toString(),
                                    ilrdJson.get("network_name").toString(),
                                    ilrdJson.get("placement_type").toString(),
                                    ilrdJson.get("ad_revenue").toString(),
                                    ilrdJson.get("currency_type").toString(),
                                    RevenueReportingPlatform.FIREBASE);

                        } catch (Exception e) {
                            LogManager.getInstance().log(LogType.ERROR, "CacheAdInfo error : " + e.getMessage());
                            try {
                                // Fallback report from the winning bid with a fixed type of
                                // interstitial; if this also throws, the impression is only logged
                                // as an error.
                                LogManager.getInstance().logImpression(context,
                                        map.get("line_item_name"),
                                        map.get("partner_id"),
                                        "interstitial",
                                        map.get("price"),

                                        RevenueReportingPlatform.FIREBASE);
                            } catch (Exception e1) {
                                LogManager.getInstance().log(LogType.ERROR, "Error in impression recording");

                            }
                        }


                    }

                    @Override
                    public void onAdClicked(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Interstitial CLICK : " + ad.getWinningBidInfo());

                    }

                    @Override
                    public void onAdRewarded(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Interstitial ON REWARDED");
                    }

                    @Override
                    public void onAdExpired(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Interstitial EXPIRE");
                        // Clearing the expired ad makes the next loadInterstitial fetch a new one
                        // instead of reporting onLoaded.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdClosed(@NonNull ChartboostMediationFullscreenAd ad, @Nullable ChartboostMediationAdException error) {
                        LogManager.getInstance().log(LogType.WARNING, "Interstitial CLOSE");
                        isShowingAd = false;
                        mInterstitialAd = null;
                        EUtils.updateLastInterstitialShownTime();
                        // Reloads unless IS_LOAD_AFTER_SHOW_ENABLED is false (default true), using
                        // the stored full id list. The empty callback replaces the stored one, so
                        // the earlier caller hears nothing about this reload.
                        if ((PreferencesManager.getInstance().getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", true)))
                            loadInterstitial(context, interstitialAdIds, new AdsCallback() {
                                @Override
                                public void onLoaded() {

                                }

                                @Override
                                public void onFailedToLoad() {

                                }
                            }, placeholder);
                    }
                },
                new ChartboostMediationFullscreenAdLoadListener() {
                    // Copy taken at request time; its first element is the id this request used.
                    final List<String> ids = new ArrayList<>(interstitialIds);
                    final Context requestContext = context;
                    final String placeHolder = placeholder;

                    @Override
                    public void onAdLoaded(@NonNull ChartboostMediationFullscreenAdLoadResult result) {

                        if (result.getAd() != null) {
                            LogManager.getInstance().log(LogType.WARNING, "Interstitial LOADED");

                            mInterstitialAd = result.getAd();

                            intInProgress = false;
                            // Posted to the UI thread and reads the callback field when it runs,
                            // so it reaches whichever callback is stored at that moment.
                            ThreadsHandler.getInstance().runOnUIThread(() -> HeliumManager.this.callback.onLoaded());
                        } else {
                            long now = System.currentTimeMillis();
                            // Elapsed time is whole seconds by integer division, e.g. 2500 ms logs
                            // 2; the start is then reset so the next attempt is timed on its own.
                            LogManager.getInstance().log(LogType.ERROR, "Interstitial Failed in Time " + ((now - startTime[0]) / 1000) + " Reason : " + result.getError());
                            startTime[0] = now;
                            // Drops the id that just failed, so the retry below requests the next
                            // one.
                            if (!ids.isEmpty())
                                ids.remove(0);
                            if (!ids.isEmpty()) {
                                // The flag must be cleared before retrying, or loadInterstitial
                                // would return at its in-progress check. The retry stores the
                                // shortened list, so the full one is put back for reloads after close.
                                intInProgress = false;
                                List<String> storedIds = interstitialAdIds;
                                loadInterstitial(requestContext, ids, HeliumManager.this.callback, placeHolder);
                                interstitialAdIds = storedIds;
                            } else {
                                // Every id has failed, so the failure is reported once through the
                                // callback.
                                onInterstitialStoppedTryingForAd();
                            }
                        }

                    }
                });

    }

    /**
     * Shows the held interstitial if there is one; otherwise, or with REMOVE_ADS set, nothing
     * happens and no callback is called. The ad stays held after a successful show until
     * onAdClosed clears it.
     */
    public void showInterstitial(Activity activity) {
        if ((PreferencesManager.getInstance().getBooleanPreferences("REMOVE_ADS"))) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.showFullscreenAdFromJava(activity, result -> {
                        if (result.getError() != null) {
                            isShowingAd = false;
                            mInterstitialAd = null;
                            LogManager.getInstance().log(LogType.WARNING, "Interstitial Fail to SHOW error: " + result.getError().getMessage());
                        } else {
                            LogManager.getInstance().log(LogType.WARNING, "Interstitial SHOWN");
                            isShowingAd = true;
                        }
                    }
            );
        }

    }

    /**
     * Full id lists from the latest outside load call; the reload after close reuses them.
     */
    List<String> interstitialAdIds = new ArrayList<>(), rewardedAdIds = new ArrayList<>();


    /**
     * Rewarded counterpart of loadInterstitial with the same fallback through rewardedIds, but
     * with no REMOVE_ADS check and no CP path. When an ad is already held, callbacks is called
     * directly, so it must not be null there.
     */
    public void loadRewardedAd(Context context, List<String> rewardedIds, RewardedAdCallbacks callbacks) {
        this.rewardedAdCallbacks = callbacks;
        this.rewardedAdIds = rewardedIds;
        if (rewardedInProgress) {
            return;
        }


        if (rewardedAd != null) {
            rewardedAdCallbacks.onRewardedLoaded();

            return;
        }

        rewardedInProgress = true;

        // rewardedIds must not be empty.
        LogManager.getInstance().log(LogType.WARNING, "Rewarded Requested for id : " + rewardedIds.get(0));
        var startTime = new Long[]{System.currentTimeMillis()};

        HeliumSdk.loadFullscreenAdFromJava(context,
                new ChartboostMediationAdLoadRequest(rewardedIds.get(0), new Keywords()),
                new ChartboostMediationFullscreenAdListener() {
                    @Override
                    public void onAdImpressionRecorded(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().logD0Imp(context, AdFormat.REWARDED, AdNetwork.HELIUM);
                        Map<String, String> map = ad.getWinningBidInfo();
                        try {
                            JsonObject ilrdJson = ad.getCachedAd().getIlrdJson();
                            LogManager.getInstance().log(LogType.WARNING, "Rewarded IMP data : " + ilrdJson);
                            // Revenue is reported only when IS_IMP_LVL_REV_REW_ENABLED is true; it
                            // defaults to false.
                            if (!PreferencesManager.getInstance().getBooleanPreferences("IS_IMP_LVL_REV_REW_ENABLED", false))
                                return;
                            LogManager.getInstance().log(LogType.INFO, "CacheAdInfo  IlrdJson : " + ilrdJson);
                            LogManager.getInstance().logImpression(context,
                                    ilrdJson.get("placement_name").toString(),
                                    ilrdJson.get("network_name").toString(),
                                    ilrdJson.get("placement_type").toString(),
                                    ilrdJson.get("ad_revenue").toString(),
                                    ilrdJson.get("currency_type").toString(),
                                    RevenueReportingPlatform.FIREBASE);
                        } catch (Exception e) {
                            LogManager.getInstance().log(LogType.ERROR, "CacheAdInfo error : " + e.getMessage());

                            try {
                                // Fallback report from the winning bid with a fixed type of
                                // rewarded.
                                LogManager.getInstance().logImpression(context,
                                        map.get("line_item_name"),
                                        map.get("partner_id"),
                                        "rewarded",
                                        map.get("price"),

                                        RevenueReportingPlatform.FIREBASE);
                            } catch (Exception e1) {
                                LogManager.getInstance().log(LogType.ERROR, "Error in impression recording");

                            }
                        }

                    }

                    @Override
                    public void onAdClicked(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Rewarded CLICK data : " + ad.getWinningBidInfo());
                    }

                    @Override
                    public void onAdRewarded(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Rewarded ON REWARDED data : " + ad.getWinningBidInfo());
                        isRewardEarned = true;
                    }

                    @Override
                    public void onAdExpired(@NonNull ChartboostMediationFullscreenAd ad) {
                        LogManager.getInstance().log(LogType.WARNING, "Rewarded EXPIRE");
                        // Clearing it makes isRewardedAvailable false and lets the next
                        // loadRewardedAd fetch a new ad.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdClosed(@NonNull ChartboostMediationFullscreenAd ad, @Nullable ChartboostMediationAdException error) {
                        // Rewarded closes also update the last interstitial shown time.
                        EUtils.updateLastInterstitialShownTime();
                        LogManager.getInstance().log(LogType.WARNING, "Rewarded CLOSE");
                        isShowingRewardedAd = false;
                        rewardedAd = null;
                        // Completion goes to the callbacks set by showRewarded and must come
                        // before the reload below, which replaces rewardedAdCallbacks with empty
                        // ones.
                        if(isRewardEarned){
                            isRewardEarned = false;
                            rewardedAdCallbacks.onRewardedCompleted();
                        }
                        if ((PreferencesManager.getInstance().getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", true)))
                            loadRewardedAd(context, rewardedAdIds, new RewardedAdCallbacks() {
                                @Override
                                public void onRewardedLoaded() {

                                }

                                @Override
                                public void onRewardedCompleted() {

                                }

                                @Override
                                public void onLoadFailure() {

                                }

                                @Override
                                public void onRewardedFailedToShow() {

                                }
                            });
                    }
                },
                new ChartboostMediationFullscreenAdLoadListener() {
                    // Copy taken at request time; removing failed ids from it leaves rewardedIds
                    // untouched.
                    final List<String> ids = new ArrayList<>(rewardedIds);
                    final Context requestContext = context;

                    @Override
                    public void onAdLoaded(@NonNull ChartboostMediationFullscreenAdLoadResult result) {

                        if (result.getAd() != null) {
                            LogManager.getInstance().log(LogType.WARNING, "Rewarded LOADED");

                            rewardedAd = result.getAd();

                            rewardedInProgress = false;
                            // Posted to the UI thread; the field is read when it runs.
                            ThreadsHandler.getInstance().runOnUIThread(() -> rewardedAdCallbacks.onRewardedLoaded());
                        } else {
                            long now = System.currentTimeMillis();

                            // Same whole-second timing as the interstitial path, reset for the
                            // next attempt.
                            LogManager.getInstance().log(LogType.ERROR, "Rewarded Failed in Time " + ((now - startTime[0]) / 1000) + " Reason : " + result.getError());
                            startTime[0] = now;
                            if (!ids.isEmpty())
                                ids.remove(0);
                            if (!ids.isEmpty()) {
                                // The flag must be cleared before retrying, or loadRewardedAd
                                // would return at its in-progress check. The retry stores the
                                // shortened list, so the full one is put back for reloads after close.
                                rewardedInProgress = false;
                                List<String> storedIds = rewardedAdIds;
                                loadRewardedAd(requestContext, ids, rewardedAdCallbacks);
                                rewardedAdIds = storedIds;
                            } else {
                                onRewardedStoppedTryingForAd();
                            }
                        }

                    }
                });
    }

    /**
     * Stores callbacks first so the close and failure paths reach this caller. With no ad held it
     * reports onRewardedFailedToShow at once on the calling thread; a failed show clears the ad
     * and posts the same callback to the UI thread.
     */
    public void showRewarded(Activity context, RewardedAdCallbacks callbacks) {
        this.rewardedAdCallbacks = callbacks;
        if (rewardedAd != null) {
            rewardedAd.showFullscreenAdFromJava(context, result -> {

                        if (result.getError() != null) {
                            isShowingRewardedAd = false;
                            rewardedAd = null;
                            LogManager.getInstance().log(LogType.WARNING, "Rewarded Fail to SHOW error: " + result.getError().getMessage());
                            ThreadsHandler.getInstance().runOnUIThread(() ->
                                    rewardedAdCallbacks.onRewardedFailedToShow());
                        } else {
                            LogManager.getInstance().log(LogType.WARNING, "Rewarded SHOWN");
                            isShowingRewardedAd = true;
                        }
                    }
            );
        } else {
            callbacks.onRewardedFailedToShow();
        }
    }

    public boolean isRewardedAvailable() {
        return rewardedAd != null;
    }

    /**
     * Ends a rewarded fallback chain: clears the in-progress flag so a later loadRewardedAd can
     * start, then reports onLoadFailure if callbacks are set.
     */
    private void onRewardedStoppedTryingForAd() {
        Log.e("PTB_LOG", "Rewarded STOPPED");
        rewardedInProgress = false;
        if (rewardedAdCallbacks != null)
            rewardedAdCallbacks.onLoadFailure();
        rewardedAd = null;
    }

    /**
     * Interstitial counterpart: clears intInProgress so a later load can start, then reports
     * onFailedToLoad if a callback is set.
     */
    private void onInterstitialStoppedTryingForAd() {
        Log.e("PTB_LOG", "Interstitial STOPPED");
        intInProgress = false;
        if (callback != null)
            callback.onFailedToLoad();
        mInterstitialAd = null;
    }

    /**
     * Launches CPAdActivity for the next cpIds entry in a rotation kept in the LAST_CP_INDEX
     * preference. callback must be set, since it is called after launching.
     */
    private void handleCpAds(Context context, String placeHolder) {
        int lastCPIndex = PreferencesManager.getInstance().getIntegerPreferences("LAST_CP_INDEX");
        // A stored index past the end, e.g. after the list shrank, restarts at 0.
        if (lastCPIndex >= cpIds.size()) lastCPIndex = 0;
        String[] data = cpIds.get(lastCPIndex).split(",");
        // The index advances with wrap-around before the entry is checked, so a malformed entry
        // still uses its turn; with 3 entries and stored index 2, entry 2 is used and 0 is stored.
        PreferencesManager.getInstance().addInPreferences("LAST_CP_INDEX", (lastCPIndex + 1 >= cpIds.size()) ? 0 : lastCPIndex + 1);
        // Fewer than three fields: the flag is cleared and nothing is launched or reported.
        if (data.length < 3) {
            intInProgress = false;
            return;
        }
        Intent intent = new Intent(context, CPAdActivity.class);
        intent.putExtra("CP_NAME", data[0])
                .putExtra("LOAD_AD_IMAGE_PATH", data[1])
                .putExtra("AD_CLICK_ACTION", data[2])
                .putExtra("PLACE_HOLDER", placeHolder);
        context.startActivity(intent);
        // After launching, the result is reported as onFailedToLoad and no ad is held, so callers
        // get no onLoaded from this path.
        intInProgress = false;
        callback.onFailedToLoad();
    }




}
