package com.draviza.imagestitchingapp;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.SkuDetails;
import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker;

import core.AppModule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import rating.RateHelper;
import premium.AppComponent;
import premium.DebugOverrides;
import premium.HelperConfig;
import premium.Offer;
import premium.RateDialogConfigBuilder;
import premium.RateDialogStyle;
import premium.SupportEmails;


/**
 * Application entry point. It builds the premium and ads configuration before any activity starts,
 * and it throws if a required value is missing, so a bad setup fails at launch rather than later.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public AppModule appModule;
    @Override
    public final void onCreate() {
        super.onCreate();
        instance=this;
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 28, WebView refuses to share one data directory across processes. Each
        // secondary process therefore gets its own suffix, while the main process (whose name
        // equals the package name) keeps the default directory. This must run before any WebView
        // is created in the process.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        appModule=new AppModule(this);

        // The builder only collects values. Nothing is checked until the validation block further
        // down, so entries may be added in any order before it.
        PremiumHelperConfiguration.Builder builder = new PremiumHelperConfiguration.Builder(0);
        builder.mainActivityClass = MainActivity.class;

        builder.introActivityClass = IntroActivity.class;
        String string = getString(R.string.main_sku);
        Intrinsics.checkNotNullParameter(string, "defaultSku");
        HelperConfig.Key defaultSkuKey = HelperConfig.MAIN_SKU;
        // The check near the end rejects a null or empty value under this key, so this string
        // resource must be non-empty.
        builder.values.put(defaultSkuKey.name, string);
        builder.startLikeProLayouts = new int[]{R.layout.activity_start_like_pro};
        builder.relaunchLayouts = new int[]{R.layout.activity_relaunch_premium};
        builder.relaunchOneTimeLayouts = new int[]{R.layout.activity_relaunch_one_time};
        RateDialogConfigBuilder rateDialogBuilder = new RateDialogConfigBuilder();
        HelperConfig.RateDialogType dialogType = HelperConfig.RateDialogType.STARS;
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        rateDialogBuilder.dialogType = dialogType;
        RateHelper.RateMode dialogMode = RateHelper.RateMode.VALIDATE_INTENT;
        Intrinsics.checkNotNullParameter(dialogMode, "dialogMode");
        rateDialogBuilder.dialogMode = dialogMode;

        RateDialogStyle.Builder styleBuilder = new RateDialogStyle.Builder();
        styleBuilder.mainButtonColor = Integer.valueOf(R.color.rate_main_button);
        Integer num = styleBuilder.mainButtonColor;
        // The field is assigned just above, so this throws only if that assignment is removed.
        if (num == null) {
            throw new IllegalStateException("Main button color is mandatory".toString());
        }
        RateDialogStyle style = new RateDialogStyle(num.intValue(), styleBuilder.b, styleBuilder.c, styleBuilder.d, styleBuilder.e, styleBuilder.f);
        rateDialogBuilder.dialogStyle = style;
        // This value is later stored as a string under the HelperConfig.RATEUS_SESSION_START key, so 3 becomes "3".
        rateDialogBuilder.rateSessionStart = 3;
        String supportEmail = getString(R.string.support_email);
        Intrinsics.checkNotNullParameter(supportEmail, "supportEmail");
        rateDialogBuilder.supportEmail = supportEmail;
        String supportEmailVip = getString(R.string.support_email_vip);
        Intrinsics.checkNotNullParameter(supportEmailVip, "supportEmailVip");
        rateDialogBuilder.supportEmailVip = supportEmailVip;

        // Unset fields fall back to THUMBSUP and VALIDATE_INTENT. Both are set above, so the
        // fallbacks are not used here.
        HelperConfig.RateDialogType rateType = rateDialogBuilder.dialogType;
        if (rateType == null) {
            rateType = HelperConfig.RateDialogType.THUMBSUP;
        }
        RateHelper.RateMode rateDialogMode = rateDialogBuilder.dialogMode;
        if (rateDialogMode == null) {
            rateDialogMode = RateHelper.RateMode.VALIDATE_INTENT;
        }
        RateDialogStyle rateDialogStyle = rateDialogBuilder.dialogStyle;
        if (rateDialogStyle == null) {
            throw new IllegalStateException("Rate dialog style is mandatory".toString());
        }
        SupportEmails supportEmails = null;
        // Support emails are only required for rate types other than thumbs-up
        if (rateDialogBuilder.dialogType != HelperConfig.RateDialogType.THUMBSUP) {
            // With STARS chosen above, blank support email resources make startup throw here.
            String email = rateDialogBuilder.supportEmail;
            if (email == null || StringsKt.isBlank(email)) {
                throw new IllegalStateException(("Support emails are mandatory when rate type is : " + rateType.name()).toString());
            }
            String vipEmail = rateDialogBuilder.supportEmailVip;
            if (vipEmail == null || StringsKt.isBlank(vipEmail)) {
                throw new IllegalStateException(("Support emails are mandatory when rate type is : " + rateType.name()).toString());
            }
            supportEmails = new SupportEmails(email, vipEmail);
        }
        Number number = rateDialogBuilder.rateSessionStart;
        // g is never set in this method, so builder.c keeps whatever value the builder already
        // had.
        Number optionalNumber = rateDialogBuilder.g;
        HelperConfig.Key rateConfigKey = HelperConfig.RATE_US_TYPE;

        // The rate type is stored by enum name, for example "STARS", and the check further down
        // requires it to be non-empty.
        builder.values.put(rateConfigKey.name, rateType.name());
        builder.rateDialogStyle = rateDialogStyle;
        builder.values.put(HelperConfig.RATE_US_MODE.name, rateDialogMode.name());

        // The emails exist only for rate types other than thumbs-up, so they are added only in
        // that case.
        if (supportEmails != null) {
            builder.put(HelperConfig.SUPPORT_EMAIL, supportEmails.email);
            builder.put(HelperConfig.SUPPORT_VIP_EMAIL, supportEmails.vipEmail);
        }
        if (optionalNumber != null) {
            builder.c = optionalNumber.intValue();
        }
        if (number != null) {
            builder.values.put(HelperConfig.RATEUS_SESSION_START.name, String.valueOf(number.intValue()));
        }

        AdManagerConfiguration build =new AdManagerConfiguration.Builder()
                .bannerAd(getString(R.string.banner_ad_id))
                .interstitialAd(getString(R.string.interstitial_ad_id))
                .rewardedAd(getString(R.string.rewarded_ad_id))
                .nativeAd(getString(R.string.native_ad_id))
                .exitBannerAd(getString(R.string.exit_banner_ad_id))
                .exitNativeAd(getString(R.string.exit_native_ad_id)).build();
        Intrinsics.checkNotNullParameter(build, "admobConfiguration");

        // Null unit ids are stored as "" so the later length checks treat absent and empty ids the
        // same way.
        String banner = build.getBanner();
        builder.values.put(HelperConfig.AD_UNIT_BANNER.name, banner == null ? "" : banner);
        builder.values.put(HelperConfig.AD_UNIT_INTERSTITIAL.name, build.getInterstitial());
        String nativeAd = build.getNative();
        builder.values.put(HelperConfig.AD_UNIT_NATIVE.name, nativeAd == null ? "" : nativeAd);
        String rewarded = build.getRewarded();
        builder.values.put(HelperConfig.AD_UNIT_REWARDED.name, rewarded == null ? "" : rewarded);
        String exit_banner = build.getExit_banner();
        builder.values.put(HelperConfig.AD_UNIT_BANNER_EXIT.name, exit_banner == null ? "" : exit_banner);
        String exit_native = build.getExit_native();
        builder.values.put(HelperConfig.AD_UNIT_NATIVE_EXIT.name, exit_native == null ? "" : exit_native);
        List<String> testAdvertisingIds = build.getTestAdvertisingIds();
        // Test ids are added only when the list exists, copied into a String array.
        if (testAdvertisingIds != null) {
            builder.adManagerTestIds.putStringArray("test_advertising_ids", (String[]) testAdvertisingIds.toArray(new String[0]));
        }

        // The flag is stored as the string "false", not as a boolean.
        builder.values.put(HelperConfig.SHOW_INTERSTITIAL_ONBOARDING.name, String.valueOf(false));
        builder.put(HelperConfig.SHOW_RATE_ON_BACK, Boolean.valueOf(true));

        HelperConfig.CappingType sessionType = HelperConfig.CappingType.SESSION;
        Intrinsics.checkNotNullParameter(sessionType, "type");
        builder.put(HelperConfig.HAPPY_MOMENT_CAPPING_SECONDS, 20L);
        builder.put(HelperConfig.HAPPY_MOMENT_CAPPING_TYPE, sessionType);
        builder.useTestAds = false;
        builder.put(HelperConfig.INTERSTITIAL_CAPPING_SECONDS, 120L);
        builder.put(HelperConfig.INTERSTITIAL_CAPPING_TYPE, sessionType);

        String termsUrl = getString(R.string.terms_url);
        Intrinsics.checkNotNullParameter(termsUrl, "url");
        builder.values.put(HelperConfig.TERMS_URL.name, termsUrl);

        String privacyUrl = getString(R.string.privacy_policy_url);
        Intrinsics.checkNotNullParameter(privacyUrl, "url");
        builder.values.put(HelperConfig.PRIVACY_URL.name, privacyUrl);

        // When builder.noLayouts is true, the three layout checks below are skipped.
        if (builder.mainActivityClass == null) {
            throw new IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.");
        }
        if (!builder.noLayouts && builder.startLikeProLayouts.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.");
        }
        if (!builder.noLayouts && builder.relaunchLayouts.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.");
        }
        if (!builder.noLayouts && builder.relaunchOneTimeLayouts.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.");
        }
        String defaultSku = builder.values.get(HelperConfig.MAIN_SKU.name);
        if (defaultSku == null || defaultSku.length() == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.");
        }
        String oneTimeSku = builder.values.get(HelperConfig.ONETIME_SKU.name);
        // A one-time or strikethrough SKU that is present but empty skips this whole block and
        // reaches the throw at the end. A null SKU passes. For example, one-time "" throws, and
        // one-time null continues.
        if (!(oneTimeSku != null && oneTimeSku.length() == 0)) {
            String strikethroughSku = builder.values.get(HelperConfig.ONETIME_STRIKETHROUGH_SKU.name);
            if (!(strikethroughSku != null && strikethroughSku.length() == 0)) {
                String configuredOneTimeSku = builder.values.get(HelperConfig.ONETIME_SKU.name);
                // A non-empty one-time SKU also requires a non-empty strikethrough SKU.
                if (configuredOneTimeSku != null && configuredOneTimeSku.length() > 0) {
                    String configuredStrikethroughSku = builder.values.get(HelperConfig.ONETIME_STRIKETHROUGH_SKU.name);
                    if (configuredStrikethroughSku == null || configuredStrikethroughSku.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.");
                    }
                }
                if (!builder.noLayouts && builder.values.get(HelperConfig.ONETIME_SKU.name) != null && builder.relaunchOneTimeLayouts.length == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.");
                }
                // At least one of the banner or interstitial unit ids must be non-empty.
                String bannerUnitId = builder.values.get(HelperConfig.AD_UNIT_BANNER.name);
                if (bannerUnitId == null || bannerUnitId.length() == 0) {
                    String interstitialUnitId = builder.values.get(HelperConfig.AD_UNIT_INTERSTITIAL.name);
                    if (interstitialUnitId == null || interstitialUnitId.length() == 0) {
                        throw new IllegalArgumentException("Please provide ads configuration.");
                    }
                }
                String configuredTermsUrl = builder.values.get(HelperConfig.TERMS_URL.name);
                if (configuredTermsUrl == null || configuredTermsUrl.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url");
                }
                String configuredPrivacyUrl = builder.values.get(HelperConfig.PRIVACY_URL.name);
                if (configuredPrivacyUrl == null || configuredPrivacyUrl.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Privacy url");
                }

                String rateConfig = builder.values.get(HelperConfig.RATE_US_TYPE.name);
                if (rateConfig == null || rateConfig.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: RateDialog is not configured");
                }
                // When the provider under HelperConfig.ADS_PROVIDER matches the string checked here, an MREC unit id
                // is also required.
                if (Intrinsics.areEqual(builder.values.get(HelperConfig.ADS_PROVIDER.name), "APPLOVIN")) {
                    String mrecUnitId = builder.values.get(HelperConfig.AD_UNIT_MREC.name);
                    if (mrecUnitId == null || mrecUnitId.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined");
                    }
                }
                Class mainActivityClass = builder.mainActivityClass;
                Intrinsics.checkNotNull(mainActivityClass);
                // The configuration is built only after every check above has passed.
                PremiumHelperConfiguration premiumHelperConfiguration = new PremiumHelperConfiguration(mainActivityClass, builder.introActivityClass, null, builder.c, builder.startLikeProLayouts, null, null, builder.relaunchLayouts, builder.relaunchOneTimeLayouts, false, builder.useTestAds, builder.noLayouts, builder.rateDialogStyle, builder.adManagerTestIds, builder.values);

                AppComponent.a_2 premiumHelperCompanion = AppComponent.companion;
                // Double-checked locking: the second null test inside the lock keeps two threads
                // from both creating the instance. The startup timestamp is recorded before
                // construction.
                if (AppComponent.instance == null) {
                    synchronized (premiumHelperCompanion) {
                        if (AppComponent.instance == null) {
                            StartupPerformanceTracker.StartupData startupData = StartupPerformanceTracker.Companion.getInstance().startupData;
                            if (startupData != null) {
                                startupData.setPhStartTimestamp(System.currentTimeMillis());
                            }
                            AppComponent premiumHelper = new AppComponent(this, premiumHelperConfiguration);
                            AppComponent.instance = premiumHelper;
                            AppComponent.start(premiumHelper);
                        }
                    }
                }
                // The light theme is forced. This runs only when the value changes, so repeated
                // starts do not re-apply it to open activities.
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                // Registers a debug offer for the default SKU when running in debug mode
                AppComponent premiumHelper = AppComponent.a_2.a();
                String sku = getString(R.string.main_sku);
                Intrinsics.checkNotNullParameter(sku, "sku");
                String skuKey = HelperConfig.MAIN_SKU.name;
                Intrinsics.checkNotNullParameter(skuKey, "key");
                HelperConfig phConfiguration = premiumHelper.config;
                // Only when isDebugMode() is true, a SKU s is rewritten as "debug_s". That value replaces
                // the default SKU, and a fake subscription offer is registered under the same key.
                // Otherwise only a message is logged.
                if (phConfiguration.isDebugMode()) {
                    String debugSku = "debug_".concat(sku);
                    Intrinsics.checkNotNullParameter(debugSku, "value");
                    String value = debugSku.toString();
                    DebugOverrides debugValues = phConfiguration.debugOverrides;
                    Intrinsics.checkNotNullParameter(value, "value");
                    debugValues.values.put(skuKey, value);
                    Hashtable<String, Offer> offers = premiumHelper.p.m;
                    String offerJson = String.join("", "{\n\"title\":\"Debug offer\",\n\"price\":\"$11.11\",\n\"type\":\"subs\",\n\"subscriptionPeriod\":\"P1Y\",\n\"freeTrialPeriod\":\"P1W\",\n\"description\":\"debug-offer\",\n\"price_amount_micros\":890000,\n\"price_currency_code\":\"USD\",\n\"productId\":\"",
                            debugSku, "\"\n}");
                    SkuDetails details;
                    try {
                        details = new SkuDetails(offerJson);
                    } catch (JSONException e) {
                        // A JSONException from the built text is rethrown unchecked.
                        throw sneakyThrow(e);
                    }
                    offers.put(debugSku, new Offer(debugSku, "subs", details));
                } else {
                    premiumHelper.getLogger().warn("You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!");
                }

                return;
            }
        }
        // Reached only when the one-time or strikethrough SKU is present but empty.
        throw new IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
