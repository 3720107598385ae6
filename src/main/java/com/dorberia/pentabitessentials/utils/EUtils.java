/*
 * Static helpers used across the app: interstitial ad pacing, rate-us and app-experience prompts,
 * network checks, sharing and store links, purchase restore, and small view and date utilities.
 * Interstitial pacing runs on shared static state. updateClicks raises
 * clicksReadyToShowInterstitial and updateLastInterstitialShownTime records the last show.
 * showInterstitialAd reads both, plus the request logic stored in preferences, and then either
 * shows an ad or only preloads one. When a progress dialog is requested, its timeout and the ad
 * load callbacks coordinate through the alertDialog, stopListeningForInterstitial and
 * interstitialCallbackReceived fields. The rating prompts read session counters that
 * cleanCachedData advances on each call and resets on each new day.
 */
package com.dorberia.pentabitessentials.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.AdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.databinding.CustomRatingDialogBinding;
import com.dorberia.pentabitessentials.databinding.GeneralDialogLayoutForExperienceBinding;
import com.dorberia.pentabitessentials.in_app.callbacks.PurchasesCallback;
import com.dorberia.pentabitessentials.logs_manager.EventCreator;
import com.dorberia.pentabitessentials.logs_manager.EventType;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.logs_manager.LogType;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.sdk.StandardLibrary;
import com.dorberia.pentabitessentials.utils.ads_mechanism.AdsMechanism;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the interstitial flags below are shared by all callers and all
 * threads that touch this class, including the ads thread that runs the progress timeout.
 */
public class EUtils {
    /**
     * The progress dialog of the most recent interstitial request, or null when none is up. The
     * timeout compares it by identity to tell its own dialog apart from a newer request's.
     */
    private static AlertDialog alertDialog = null;
    /**
     * Last result written by isNetworkAvailable; it stays true until that method runs for the
     * first time.
     */
    public static Boolean isInternetAvailable = true;
    /**
     * Set by updateClicks when the click count reaches an ad slot, and cleared only when an
     * interstitial actually loads in showInterstitial.
     */
    private static boolean clicksReadyToShowInterstitial = false;
    /**
     * Zero means no show has been recorded in this process, which the TIME_BASED and
     * CLICK_AND_TIME_BASED checks treat as free to show.
     */
    private static long lastInterstitialShownTime = 0;
    /**
     * Set when a request has timed out or could not put up its dialog, so late load or failure
     * callbacks for that request are ignored.
     */
    private static boolean stopListeningForInterstitial = false;
    private static boolean interstitialCallbackReceived = false;
    /**
     * Moment the progress dialog appeared; used to hold the dialog on screen for at least the
     * minimum wait time before the ad is shown.
     */
    private static long dialogStartTime = 0;
    /**
     * Star value last chosen in the custom rate-us dialog, reset to 5 each time that dialog opens.
     */
    static float userRating = 0.F;

    /**
     * Returns null without showing anything when the activity is null or finishing, so callers
     * must check the result.
     */
    public static android.app.AlertDialog showDialog(Activity activity, ViewBinding binding, boolean outsideTouch, View dismissView, @Nullable Integer windowAnim) {
        if (activity != null && !activity.isFinishing()) {
            android.app.AlertDialog mDialog = new android.app.AlertDialog.Builder(activity).create();
            mDialog.setCancelable(outsideTouch);
            if (windowAnim != null)
                mDialog.getWindow().setWindowAnimations(windowAnim);
            // The content view is set after show(), because the dialog builds its default layout
            // when first shown and would otherwise replace this one.
            mDialog.show();
            mDialog.getWindow().setContentView(binding.getRoot());
            // Clearing these flags lets text fields inside the custom layout take focus and bring
            // up the soft keyboard.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            if (dismissView != null) {
                dismissView.setOnClickListener(v -> mDialog.dismiss());
            }
            return mDialog;
        }
        return null;
    }

    /**
     * On Android Q and later only Wi-Fi, cellular or Ethernet transports count, so a network with
     * just another transport reports false. Both branches check for a connected link, not for
     * confirmed internet access.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                isInternetAvailable = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            } else {
                NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
                isInternetAvailable = nwInfo != null && nwInfo.isConnected();
            }
            // Besides returning the result, this also stores it in isInternetAvailable for code
            // that reads the field instead of calling again.
            return isInternetAvailable;
        }
        isInternetAvailable = false;
        return false;
    }

    /**
     * Fetches the image into Glide's caches without any target view, so a later load of the same
     * URL can be served from cache.
     */
    public static void preloadImage(String url, Context context) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .preload();
    }


    /**
     * Counts one click in preferences and marks an interstitial as due on every CLKS_TO_ADS-th
     * click after the first CLKS_TO_START_ADS. For example, with CLKS_TO_START_ADS 3 and
     * CLKS_TO_ADS 2, click 4 gives (4-3)%2=1 (not due), and click 5 gives 2%2=0 (due).
     */
    public static void updateClicks() {
        PreferencesManager.getInstance().addInPreferences("NO_OF_CLICKS", PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS") + 1);
        LogManager.getInstance().log(LogType.INFO, "Clicks updated the new clicks are : " + PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS"));
        if (PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS") > PreferencesManager.getInstance().getIntegerPreferences("CLKS_TO_START_ADS")) {
            // A stored interval of 0 is replaced by 1 before the modulo, which would otherwise
            // divide by zero and throw ArithmeticException. With 1, every click past the start
            // threshold is due.
            if (PreferencesManager.getInstance().getIntegerPreferences("CLKS_TO_ADS") == 0)
                PreferencesManager.getInstance().addInPreferences("CLKS_TO_ADS", 1);
            if ((PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS") - PreferencesManager.getInstance().getIntegerPreferences("CLKS_TO_START_ADS")) % PreferencesManager.getInstance().getIntegerPreferences("CLKS_TO_ADS") == 0) {
                LogManager.getInstance().log(LogType.INFO, "The Clicks Condition Matched at total Clicks " + PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS") + " where " + PreferencesManager.getInstance().getIntegerPreferences("CLKS_TO_START_ADS") + " Clicks are not included");
                clicksReadyToShowInterstitial = true;
            }
        }
    }


    /**
     * The time-based checks in showInterstitialAd depend on this value, and this class never sets
     * it anywhere else. Callers must therefore call this after an ad is shown, or the time gap
     * never applies.
     */
    public static void updateLastInterstitialShownTime() {
        lastInterstitialShownTime = System.currentTimeMillis();
        LogManager.getInstance().log(LogType.INFO, "Time saved as : " + convertTimeToStandardFormat(lastInterstitialShownTime));
    }

    public static long getLastAdTime() {
        return lastInterstitialShownTime;
    }

    public static void showInterstitialAd(Activity activity, String scene) {
        showInterstitialAd(activity, scene, false, null);
    }

    /**
     * showInterstitialAd shows or preloads the interstitial Ad according to the configured request logic
     *
     * @param activity      activity context
     * @param scene         if no Ad is configured for this scene, nothing is shown
     * @param showProgress  if it true the progress dialog will be shown until an Ad displayed or 5 Second is reached
     * @param messageOnFail if this is not null then a Toast with it is shown when the Ad fails to load or times out
     */
    public static void showInterstitialAd(Activity activity, String scene, boolean showProgress, String messageOnFail) {
        // Checks run in a fixed order: a scene with no interstitial configured, or a user who
        // removed ads, returns before any load or preload.
        if (!AdsManager.getInstance().checkIsAdsAvailableOnScene(AdFormat.INTERSTITIAL, scene)) {
            LogManager.getInstance().log(LogType.INFO, "No Scene found for  Ad Format " + AdFormat.INTERSTITIAL.getAdFormat() + " , Scene: " + scene);

            return;
        }
        if (PreferencesManager.getInstance().getBooleanPreferences("REMOVE_ADS"))
            return;

        // The integer preference selects the pacing rule. Branches that decline to show still
        // preload, so the next allowed request can show sooner.
        switch (AdsMechanism.getEnumAt(PreferencesManager.getInstance().getIntegerPreferences("INTERSTITIAL_REQUEST_LOGIC"))) {
            case CLICK_BASED:
                LogManager.getInstance().log(LogType.INFO, "Interstitial detected as CLICK_BASED");
                if (clicksReadyToShowInterstitial)
                    showInterstitial(activity, scene, showProgress, messageOnFail);
                else
                    preloadInterstitial(activity, scene);
                break;
            case TIME_BASED:
                LogManager.getInstance().log(LogType.INFO, "Interstitial detected as TIME_BASED");
                long currentTime = System.currentTimeMillis();
                // The preference is in seconds and is scaled to milliseconds. For example, a value
                // of 30 means a show is allowed once more than 30000 ms have passed since the
                // recorded time.
                if (lastInterstitialShownTime == 0 ||
                        (currentTime - lastInterstitialShownTime) > (PreferencesManager.getInstance().getIntegerPreferences("TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL") * 1000L)) {
                    LogManager.getInstance().log(LogType.INFO, "Show Ad Last stored time was " + convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + convertTimeToStandardFormat(currentTime));
                    showInterstitial(activity, scene, showProgress, messageOnFail);
                } else {
                    LogManager.getInstance().log(LogType.INFO, "Don't Show Ad Last stored time was " + convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + convertTimeToStandardFormat(currentTime));
                    preloadInterstitial(activity, scene);
                }
                break;
            case SCENE_BASED:
                LogManager.getInstance().log(LogType.INFO, "Interstitial detected as SCENE_BASED");
                showInterstitial(activity, scene, showProgress, messageOnFail);
                break;
            case CLICK_AND_TIME_BASED:
                LogManager.getInstance().log(LogType.INFO, "Interstitial detected as CLICK_AND_TIME_BASED");
                // Reuses the currentTime variable declared in the TIME_BASED case, because all
                // cases of a switch share one block scope.
                currentTime = System.currentTimeMillis();
                // Both conditions must hold: the time gap has passed (or no time is recorded yet)
                // and updateClicks has marked a click slot as due.
                if ((lastInterstitialShownTime == 0 ||
                        (currentTime - lastInterstitialShownTime) > (PreferencesManager.getInstance().getIntegerPreferences("TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL") * 1000L)) &&
                        clicksReadyToShowInterstitial) {
                    LogManager.getInstance().log(LogType.INFO, "Show Ad Last stored time was " + convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + convertTimeToStandardFormat(currentTime) + " No. of clicks are :" + PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS"));

                    showInterstitial(activity, scene, showProgress, messageOnFail);
                } else {
                    LogManager.getInstance().log(LogType.INFO, "Don't Show Ad Last stored time was " + convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + convertTimeToStandardFormat(currentTime) + " No. of clicks are :" + PreferencesManager.getInstance().getIntegerPreferences("NO_OF_CLICKS"));
                    preloadInterstitial(activity, scene);
                }
        }


    }

    /**
     * Requests a load with empty callbacks only to warm the ad; the outcome is ignored here.
     */
    public static void preloadInterstitial(Activity activity, String scene) {
        AdsManager.getInstance().loadInterstitial(activity, new AdsCallback() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailedToLoad() {
            }
        }, scene, false);
    }

    /**
     * Formats as hours, minutes and seconds in the device time zone, for log lines only. If
     * formatting fails, it falls back to the raw millisecond number.
     */
    private static String convertTimeToStandardFormat(long currentTime) {
        try {
            return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(currentTime));
        } catch (Exception e) {
            return "" + currentTime;
        }
    }


    private static void showInterstitial(Activity activity, String scene, boolean showProgress, String messageOnFail) {
        // Must run before the load starts, because it resets the two callback flags for this
        // request and records dialogStartTime.
        showProgressDialog(activity, showProgress, messageOnFail);
        AdsManager.getInstance().loadInterstitial(activity, new AdsCallback() {
            @Override
            public void onLoaded() {
                // Once the timeout has given up on this request, a late load is ignored and no ad
                // is shown for it.
                if (!stopListeningForInterstitial) {
                    interstitialCallbackReceived = true;
                    // Clearing the click flag here means the next click-based show waits for a
                    // fresh click slot.
                    clicksReadyToShowInterstitial = false;
                    long timePassed = System.currentTimeMillis() - dialogStartTime;
                    int delay = 0;
                    // Keeps the loading dialog up for at least the minimum wait time. For example,
                    // if the ad loads 400 ms after the dialog appeared, the show waits the minimum
                    // minus 400 ms. Without a dialog, dialogStartTime is stale and the delay is
                    // normally 0.
                    if (timePassed < EConstantsKt.INTERSTITIAL_MINIMUM_WAIT_TIME) {
                        delay = (int) (EConstantsKt.INTERSTITIAL_MINIMUM_WAIT_TIME - timePassed);
                    }
                    ThreadsHandler.getInstance().runOnUIThreadWithDelay(() -> {
                        // The ad is shown before the dialog is dismissed, so the loading view
                        // covers the screen until the ad appears.
                        AdsManager.getInstance().showInterstitial(activity, false);
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        alertDialog = null;
                    }, delay);
                }
            }


            @Override
            public void onFailedToLoad() {
                if (!stopListeningForInterstitial) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    alertDialog = null;
                    interstitialCallbackReceived = true;
                }
                // This toast is outside the stopListening guard, so it runs whenever a failure
                // message was given.
                if (messageOnFail != null) {
                    EUtils.makeToast(messageOnFail);
                }
            }
        }, scene, false);
    }

    /**
     * Always resets the per-request flags, even when no dialog is wanted, so callbacks from this
     * request are honoured by default.
     */
    private static void showProgressDialog(Activity activity, boolean showProgress, String messageOnFail) {
        interstitialCallbackReceived = false;
        stopListeningForInterstitial = false;
        if (!showProgress) {
            return;
        }
        // Dismisses any dialog left from an earlier request, so only one loading dialog is ever
        // tracked in alertDialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // With no usable activity, the request is marked as abandoned, so its load callbacks will
        // not show an ad.
        if (activity == null || activity.isFinishing()) {
            stopListeningForInterstitial = true;
            return;
        }

        try {
            alertDialog = new AlertDialog.Builder(activity).create();
            // Keeps this request's own dialog, so the delayed timeout can check that alertDialog
            // has not since been replaced by a newer request.
            final AlertDialog shownDialog = alertDialog;
            alertDialog.setCancelable(false);
            alertDialog.show();
            dialogStartTime = System.currentTimeMillis();
            View view = activity.getLayoutInflater().inflate(R.layout.interstitial_loading_view, null);
            ImageView image = view.findViewById(R.id.loading_image);
            Glide.with(activity.getApplicationContext())
                    .load(R.raw.ad_loading_animation)
                    .into(image);
            alertDialog.getWindow().setContentView(view);
            // A transparent window background lets only the loading animation layout show, without
            // the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The timeout runs 5000 ms after the dialog appears. If no load or failure callback
            // has arrived by then, it closes the dialog, shows the optional message and ignores
            // later callbacks; once a newer request has put up its own dialog, it does nothing.
            ThreadsHandler.getInstance().runOnAdsThreadWithDelay(() -> {
                try {
                    if (!interstitialCallbackReceived && alertDialog == shownDialog) {
                        stopListeningForInterstitial = true;
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        alertDialog = null;
                        interstitialCallbackReceived = false;
                        if (messageOnFail != null) {
                            EUtils.makeToast(messageOnFail);
                        }
                    }
                } catch (Exception e) {
                    // Any failure inside the timeout still abandons the request, so a late load
                    // cannot pop an ad with no dialog to cover it.
                    stopListeningForInterstitial = true;
                }
            }, EConstantsKt.INTERSTITIAL_WAIT_TIME);
        } catch (Exception e) {
            // If the dialog cannot be built or shown, the request is abandoned the same way as a
            // finishing activity.
            stopListeningForInterstitial = true;
        }
    }


    /**
     * Increments the counter stored under key on every call and prompts once it reaches the
     * threshold stored under sessionLogic. A threshold of 0 disables the prompt. For example, with
     * a threshold of 3, calls 1 and 2 do nothing and every call from 3 on reaches
     * askForAppExperience, which applies its own asked-before check.
     */
    public static void manageRateUsDialog(Activity activity, String key, String sessionLogic, String title, String description, boolean share, int yesCardColor, int noCardColor, int yesFontColor, int noFontColor) {
        int currentStage = PreferencesManager.getInstance().getIntegerPreferences(key);
        currentStage++;
        PreferencesManager.getInstance().addInPreferences(key, currentStage);
        if (PreferencesManager.getInstance().getIntegerPreferences(sessionLogic) != 0)
            if (currentStage >= PreferencesManager.getInstance().getIntegerPreferences(sessionLogic)) {
                askForAppExperience(activity, title, description, share, yesCardColor, noCardColor, yesFontColor, noFontColor);
            }
    }

    public static void askForRatingWithSessionsLogic(Activity activity, String rateUsDialogTitle, String rateUsDialogDescription, int yesCardColor, int noCardColor, int yesTextColor, int noTextColor) {
        LogManager.getInstance().log(LogType.INFO, "In checking logic");
        // A SESSIONS_TO_RATE_US of 0 or less disables the prompt entirely.
        if (PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US") > 0) {
            if (PreferencesManager.getInstance().getIntegerPreferences("CURRENT_SESSION") >= PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US")) {
                askForAppExperience(activity, rateUsDialogTitle, rateUsDialogDescription, false, yesCardColor, noCardColor, yesTextColor, noTextColor);
            }
        }
    }

    /**
     * For example, with SESSIONS_TO_RATE_US 3, session 3 shows the dialog if the user was not
     * asked yet. After that it shows again only on sessions 6, 9 and so on. cleanCachedData resets
     * both the session count and the asked flag on each new day.
     */
    public static void askForRatingWithSessionsLogic(Activity activity, int eventId) {
        LogManager.getInstance().log(LogType.INFO, "In checking logic");
        if (PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US") > 0) {
            if (PreferencesManager.getInstance().getIntegerPreferences("CURRENT_SESSION") >= PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US")) {
                if (!activity.isFinishing())
                    // this Condition will enable user to again ask for App Rating after n no of Sessions
                    if (!PreferencesManager.getInstance().getBooleanPreferences("RATE_US_ASKED") || PreferencesManager.getInstance().getIntegerPreferences("CURRENT_SESSION") % PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US") == 0)
                        showRateUsCustomDialog(activity, eventId);
            }
        }
    }

    /**
     * Yes hands off to the in-app review flow, No records the user as asked, and Share opens the
     * share chooser without recording anything.
     */
    public static void askForAppExperience(Activity context, String title, String description, boolean addShare, int yesCardColor, int noCardColor, int yesTextColor, int noTextColor) {

        LogManager.getInstance().log(LogType.INFO, "first logic pass checking 2nd logic");

        if (!context.isFinishing()) {
            // Same rule as the session check: the prompt appears if it has not been asked yet, or
            // on multiples of SESSIONS_TO_RATE_US; a SESSIONS_TO_RATE_US of 0 or less asks only once.
            if (!PreferencesManager.getInstance().getBooleanPreferences("RATE_US_ASKED") || (PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US") > 0 && PreferencesManager.getInstance().getIntegerPreferences("CURRENT_SESSION") % PreferencesManager.getInstance().getIntegerPreferences("SESSIONS_TO_RATE_US") == 0)) {
                LogManager.getInstance().log(LogType.INFO, "Showing App Experience dialog");
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                // As in showDialog, the custom binding is installed after show() so the default
                // layout does not replace it.
                dialog.show();
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                GeneralDialogLayoutForExperienceBinding binding = GeneralDialogLayoutForExperienceBinding.inflate(context.getLayoutInflater());
                if (dialog.getWindow() != null)
                    dialog.getWindow().setContentView(binding.getRoot());
                binding.title.setText(title);
                if (addShare)
                    binding.share.setVisibility(View.VISIBLE);
                binding.descriptionTxt.setText(description);
                binding.yesCard.setCardBackgroundColor(yesCardColor);
                binding.noCard.setCardBackgroundColor(noCardColor);
                binding.yes.setTextColor(yesTextColor);
                binding.no.setTextColor(noTextColor);
                binding.yes.setOnClickListener(v -> {
                    dialog.dismiss();
                    // RATE_US_ASKED is not set here; askForRating sets it only when the review
                    // flow actually launches.
                    askForRating(context);
                });
                binding.no.setOnClickListener(v -> {
                    dialog.dismiss();
                    PreferencesManager.getInstance().addInPreferences("RATE_US_ASKED", true);
                });
                binding.share.setOnClickListener(v -> {
                    dialog.dismiss();
                    actionOnShareApp(context, "Share Via", "");
                });
            }
        }
    }


    /**
     * Asks the in-app review API for a review session and launches it when the request succeeds.
     * The asked flag is stored at launch, because the API does not report whether the user rated.
     */
    public static void askForRating(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful() && activity != null) {
                Task<Void> flow = manager.launchReviewFlow(activity, task.getResult());
                PreferencesManager.getInstance().addInPreferences("RATE_US_ASKED", true);
                flow.addOnCompleteListener(task2 -> {
                });
            }
        });
    }

    /**
     * Returns a new list with a null placed after every bufferValue items, as a slot for an ad. A
     * bufferValue of 0 uses ADS_BUFFER instead. For example, with bufferValue 3, [a,b,c,d,e,f,g]
     * becomes [a,b,c,null,d,e,f,null,g], and a 6-item list gets no trailing null.
     */
    public static List<?> getAdBufferedList(List<?> itemList, int bufferValue) {
        LogManager.getInstance().log(LogType.WARNING, "List before adding Buffer  " + itemList.size());

        if (bufferValue == 0)
            bufferValue = EConstantsKt.ADS_BUFFER;
        List res = new ArrayList();
        for (int i = 0; i < itemList.size(); i++) {
            // Skipping index 0 keeps the list from starting with an ad slot.
            if (i != 0 && i % bufferValue == 0) {
                res.add(null);
            }
            res.add(itemList.get(i));
        }
        LogManager.getInstance().log(LogType.WARNING, "List Buffered  " + res.toString());
        LogManager.getInstance().log(LogType.WARNING, "List Size Buffered  " + res.size());

        return res;
    }

    /**
     * Strips every digit and dot and keeps everything else. For example, "abc1.5x" becomes "abcx".
     */
    public static String removeNumbersAndPeriods(String input) {
        String regex = "[0-9.]";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        return matcher.replaceAll("");
    }

    public static void actionOnPrivacyPolicy(Activity activity) {
        searchAndOpenurl(activity, "PRIVACY_POLICY", "https://www.studio.example/privacy-policy");
    }

    public static void actionOnTermsOfUse(Activity activity) {
        searchAndOpenurl(activity, "TERMS_OF_USE", "https://www.studio.example/terms-of-use");
    }

    /**
     * Treats each call as a new session. On a new calendar day it stores the date, clears
     * RATE_US_ASKED and restarts CURRENT_SESSION at 1; otherwise it adds one session. The click
     * counter always restarts at 0.
     */
    public static void cleanCachedData() {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        if (!PreferencesManager.getInstance().getStringPreferences("STORED_DATE").equals(currentDate)) {
            PreferencesManager.getInstance().addInPreferences("STORED_DATE", currentDate);
            PreferencesManager.getInstance().addInPreferences("RATE_US_ASKED", false);
            PreferencesManager.getInstance().addInPreferences("CURRENT_SESSION", 1);
        } else {
            PreferencesManager.getInstance().addInPreferences("CURRENT_SESSION", PreferencesManager.getInstance().getIntegerPreferences("CURRENT_SESSION") + 1);
        }
        PreferencesManager.getInstance().addInPreferences("NO_OF_CLICKS", 0);
    }

    /**
     * A URL stored under the preference key overrides the default; an empty stored value falls
     * back to defaultUrl.
     */
    public static void searchAndOpenurl(Activity context, String preferenceKey, String defaultUrl) {
        String url = PreferencesManager.getInstance().getStringPreferences(preferenceKey);
        if (url.isEmpty()) {
            url = defaultUrl;
        }
        openUrl(context, url);
    }

    public static void openUrl(Activity context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The store page link for this app's package is appended to shareMessage, so an empty message
     * shares only the link.
     */
    public static void actionOnShareApp(Activity context, String dialogHeader, String shareMessage) {
        LogManager.getInstance().log(context, "share");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain/url");
        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareMessage = shareMessage + url;
        share.putExtra(Intent.EXTRA_SUBJECT, dialogHeader);
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void actionOnMoreApps(Activity context, String devID) {
        try {
            //The link will take the user directly to your apps, from where the user can select the one they like.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devID)));
        } catch (android.content.ActivityNotFoundException anfe) {
            //In case the Google Play app is not installed in the user's phone, load the profile link in browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + devID)));
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the web store page when no
     * activity can handle it.
     */
    public static void actionOnRateUs(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Posts to the UI thread with the library's context, so background callbacks such as the
     * ads-thread timeout can show a toast. Errors are printed, not thrown.
     */
    public static void makeToast(String msg) {
        try {
            ThreadsHandler.getInstance().runOnUIThread(() -> makeToast(StandardLibrary.getInstance().getContext(), msg));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh billing client per call and reports owned purchases of the given product type
     * through the callback. A found list goes to onPurchaseFound, an empty list to
     * onPurchaseNotFound, and a dropped connection to onConnectionFailed.
     */
    public static synchronized void restoreGooglePlayPurchase(Activity context, String ProductType, PurchasesCallback purchasesCallback) {

        BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                })
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(ProductType).build();
                    billingClient.queryPurchasesAsync(
                            queryPurchasesParams,
                            (billingResult1, list) -> {
                                if (!list.isEmpty()) {
                                    purchasesCallback.onPurchaseFound(list);
                                } else {
                                    purchasesCallback.onPurchaseNotFound();
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                purchasesCallback.onConnectionFailed();

            }
        });
    }

    /**
     * GONE also removes hidden views from layout, so neighbours move into their space.
     */
    public static void setVisibility(boolean isShow, View... views) {
        for (View view : views) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the hidden views' space in the layout, unlike setVisibility.
     */
    public static void setVisibilityShowOrInvisible(boolean isShow, View... views) {
        for (View view : views) {
            view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Records the first-run date once and never overwrites it. The dd_MM_yyyy format must match
     * the one in canSendD0Event for the comparison there to work.
     */
    public static void manageDateForD0() {
        String savedDate = PreferencesManager.getInstance().getStringPreferences("D0_STORED_DATE", "");
        if (savedDate.isEmpty()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance();
            String currentDate = dateFormat.format(calendar.getTime());
            PreferencesManager.getInstance().addInPreferences("D0_STORED_DATE", currentDate);
        }
    }

    /**
     * True only on the same calendar day as the stored first-run date, and false when no date has
     * been stored yet.
     */
    public static boolean canSendD0Event() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String currentDate = dateFormat.format(calendar.getTime());
        return currentDate.equals(PreferencesManager.getInstance().getStringPreferences("D0_STORED_DATE", ""));
    }

    public static void showRateUsCustomDialog(Activity activity, int eventId) {
        showRateUsCustomDialog(activity, eventId, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each null argument keeps the layout's default for that part. The shown dialog is marked as
     * asked at once, while E_IS_RATING_ASKED is stored only when Rate is tapped.
     */
    public static void showRateUsCustomDialog(Activity activity, int eventId, Integer baseBg, Integer filled, Integer empty, Integer topDesign, Integer rateButnBg, Integer headingColor, Integer descriptionColor, Integer rateTextColor, Integer laterTextColor, String heading, String description, String rateText, String laterText) {
        // Reset to 5 to match the bar's initial rating, because the field is static and would
        // otherwise keep the value from an earlier dialog.
        userRating = 5.0F;
        LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(eventId, EventType.DIALOG, "RATE_US"));
        CustomRatingDialogBinding binding = CustomRatingDialogBinding.inflate(activity.getLayoutInflater());
        if (baseBg != null)
            binding.dialogBase.setBackgroundResource(baseBg);
        if (topDesign != null)
            binding.topDesignIcon.setImageResource(topDesign);
        if (rateButnBg != null)
            binding.rate.setBackgroundResource(rateButnBg);
        if (headingColor != null)
            binding.heading.setTextColor(headingColor);
        if (descriptionColor != null)
            binding.description.setTextColor(descriptionColor);
        if (rateTextColor != null)
            binding.rate.setTextColor(rateTextColor);
        if (laterTextColor != null)
            binding.later.setTextColor(laterTextColor);
        if (heading != null)
            binding.heading.setText(heading);
        if (description != null)
            binding.description.setText(description);
        if (rateText != null)
            binding.rate.setText(rateText);
        if (laterText != null)
            binding.later.setText(laterText);
        if (empty != null)
            binding.simpleRatingBar.setEmptyDrawableRes(empty);
        if (filled != null)
            binding.simpleRatingBar.setFilledDrawableRes(filled);

        binding.simpleRatingBar.setRating(5F);
        binding.simpleRatingBar.setOnRatingChangeListener((baseRatingBar, rating, fromUser) -> {
            userRating = rating;
        });
        // The dialog cannot be cancelled from outside; only the later button, passed as the
        // dismiss view, closes it without rating.
        android.app.AlertDialog dialog = showAlertDialog(activity, binding, false, binding.later, null);
        binding.rate.setOnClickListener(v -> {
            PreferencesManager.getInstance().addInPreferences("E_IS_RATING_ASKED", true);
            // Ratings above 3 (for example 4 or 5) open the store page; anything lower only logs
            // the event and thanks the user.
            if (userRating > 3F) {
                EUtils.actionOnRateUs(activity);
                LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(eventId, EventType.DIALOG_BTN, "RATE_ON_GOOGLE_PLAY"));
            } else {
                LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(eventId, EventType.DIALOG_BTN, "RATE_LESS_THAN_4"));
                EUtils.makeToast("Thanks you for rating us");
            }
            dialog.dismiss();
        });

        PreferencesManager.getInstance().addInPreferences("RATE_US_ASKED", true);

    }

    /**
     * Same as showDialog, but also gives the window a transparent background, so only the custom
     * layout's own shape and background are visible.
     */
    public static android.app.AlertDialog showAlertDialog(Activity activity, ViewBinding binding, boolean outsideTouch, View dismissView, @Nullable Integer windowAnim) {
        if (activity != null && !activity.isFinishing()) {
            android.app.AlertDialog mDialog = new android.app.AlertDialog.Builder(activity).create();
            mDialog.setCancelable(outsideTouch);
            if (windowAnim != null)
                mDialog.getWindow().setWindowAnimations(windowAnim);
            mDialog.show();
            mDialog.getWindow().setContentView(binding.getRoot());
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            if (dismissView != null) {
                dismissView.setOnClickListener(v -> mDialog.dismiss());
            }
            return mDialog;
        }
        return null;
    }

}
