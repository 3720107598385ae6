/*
 * Static helpers shared by the app's screens. Most link-opening actions first log an analytics
 * event through LogManager and EventCreator, then start a browser, store or share intent. The
 * remove-ads dialog connects a billing flow to AdsData, so only a successful purchase changes the
 * stored ad status. The rest are stateless calculations on display metrics, dp and px conversions
 * and aspect-ratio heights; the class keeps no state of its own.
 */
package com.draviza.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.draviza.imagestitchingapp.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdsData;
import com.dorberia.pentabitessentials.in_app.InAppPurchase;
import com.dorberia.pentabitessentials.logs_manager.EventCreator;
import com.dorberia.pentabitessentials.logs_manager.EventType;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.utils.EUtils;

import java.text.MessageFormat;

public class Utils {
public static boolean isInterstitialLoadingEnabled(){
    // Reads the stored flag; when the key has never been written, the default false is returned.
    return PreferencesManager.getInstance().getBooleanPreferences("SHOW_LOADING_BEFORE_INTERSTITIAL",false);
}

    public static void showDialog(Activity activity, ScreenIDs screenIDs) {
        LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(screenIDs.getID(), EventType.DIALOG, "RequestRemoveAdsPurchaseDialog"));
        if(activity!=null){
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        try {
            // Showing a dialog on a finishing or destroyed activity fails on Android, so in that
            // case nothing is shown.
            if (activity != null&&!activity.isFinishing()&&!activity.isDestroyed()) {
                // show() must come before setContentView: AlertDialog installs its own layout the
                // first time it is shown, which would replace a view set earlier.
                dialog.show();
                View view = activity.getLayoutInflater().inflate(R.layout.purchase_remove_ads_dialog, null);
                dialog.getWindow().setContentView(view);
                ImageView removeAds = view.findViewById(R.id.remove_ads);
                ImageView back_btn = view.findViewById(R.id.back_btn);
                removeAds.setOnClickListener(v->{
                    LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(screenIDs.getID(), EventType.DIALOG_BTN, "PurchaseRemoveAds"));
                    // Only a successful purchase is acted on; cancelled or failed flows leave the
                    // remove-ads status unchanged and show no toast.
                    InAppPurchase.INSTANCE.startBillingFlow(activity, "remove_ads", false, (isBought, responseCode, productId, message) -> {
                        if(isBought) {
                            AdsData.getInstance().setRemoveAdsStatus(true);
                        EUtils.makeToast("Thanks for Supporting us");
                        }
                    });
                });
                back_btn.setOnClickListener(v->{
                    LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(screenIDs.getID(), EventType.DIALOG_BTN, "Cross"));
                    dialog.dismiss();
                });
            }
            }
             catch (Exception e) {
            // Any failure while inflating or wiring the dialog is logged at debug level and not
            // rethrown to the caller.
            Log.d("Utils", e.getMessage());
        }
    }}
public static void updateClicks(Activity activity){
    EUtils.updateClicks();
}

    public static String createAdKeyFromScreenId(ScreenIDs screenIDs) {
    // Joins the screen's ID and its toString with an underscore; for example, an ID of 7 and a
    // name of HomeActivity give 7_HomeActivity.
    return MessageFormat.format("{0}_{1}", screenIDs.getID(), screenIDs.toString());
}

    public static void askForRating(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // Both steps are asynchronous: the ReviewInfo must be obtained first, and launchReviewFlow
        // is only called from this completion listener once the request has succeeded.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()&&activity!=null) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; no matter the result, we continue our app flow.
                });
            } else {
                // There was some problem, continue regardless of the result.
                Log.e("Check", "else");
            }
        });
    }

    public static void actionOnPrivacyPolicy(Activity activity) {
        // The event is always logged under the HomeActivity screen ID, whichever screen calls
        // this, and an ActivityNotFoundException from startActivity reaches the caller.
        LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(ScreenIDs.HomeActivity.getID(),EventType.BTN, "PrivacyPolicy"));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy))));

    }

    public static void actionOnTermsOfUse(Activity activity) {
        LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(ScreenIDs.HomeActivity.getID(),EventType.BTN, "TermsOfUse"));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_use))));

    }

    public static void actionOnShareApp(Activity activity) {
        LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(ScreenIDs.HomeActivity.getID(),EventType.BTN, "Share"));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain/url");
        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dorberia.long.screenshot.capture.full.screen");
        // Wrapping the intent in a chooser makes the system ask which app to share with on every
        // call instead of using a saved default.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void actionOnMoreApps(Activity activity) {
        try {
            LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(ScreenIDs.HomeActivity.getID(),EventType.BTN, "MoreApps"));
            // The market: scheme opens the Play Store app directly; when no app handles it,
            // startActivity throws ActivityNotFoundException and the catch opens the same search
            // as a web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dorberia Apps")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Dorberia Apps")));
        }
    }

    public static void actionOnRateUs(Activity activity) {
        try {
            LogManager.getInstance().log(activity, EventCreator.getInstance().createEvent(ScreenIDs.HomeActivity.getID(),EventType.BTN, "RateUs"));
            // Same store-then-web fallback, built from this app's own package name so the rating
            // page matches the running app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
    public static int getScreenWidth(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the supplied object in place, so each helper creates its own
        // DisplayMetrics.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static float getScreenAspectRatio(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The float cast must come before the division, otherwise integer division truncates; for
        // example, 2340 / 1080 gives about 2.1667 instead of 2.
        float aspectRatio = (float) height / width;
        return aspectRatio;
    }
    public static int dpToPx(float dp, Context context){
        // densityDpi / 160 is the dp-to-px scale, since 160 dpi is the baseline where 1 dp equals
        // 1 px; 16 dp at 480 dpi gives 16 * 3 = 48 px. The cast truncates, so 10.5 dp at 240 dpi
        // gives 15.75 and then 15.
        float pixels = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return (int) pixels;
    }

    public static int pxToDp(int px, Context context){
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // Inverse of dpToPx with the same 160 dpi baseline and truncation: 48 px at 480 dpi gives
        // 16 dp, while 50 px gives 16.67 and then 16.
        float dp = px / (density / 160);
        return (int) dp;
    }

    public static int calculateHeightWithAspectRatio(int width, float aspectRatio) {
        // Math.round rounds to the nearest integer instead of truncating: width 1080 with ratio
        // 1.5 gives 1620, and width 25 with ratio 0.5 gives 12.5, which rounds to 13.
        int height = Math.round(width * aspectRatio);
        return height;
    }

    public static void onAdBtnClicked(Activity activity) {
        try {
            // Tries the installed app first; any exception here, including when no launch intent
            // exists because the package is not installed, falls through to the store page.
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.dorberia.image.compressor.photo.resizer.photo.editor"));
        } catch (Exception ignored) {
            try {
                // Same market-then-web fallback as actionOnRateUs, aimed at the fixed package name
                // instead of this app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dorberia.image.compressor.photo.resizer.photo.editor")));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dorberia.image.compressor.photo.resizer.photo.editor")));
            }
        }
    }


}
