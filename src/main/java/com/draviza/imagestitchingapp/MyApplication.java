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

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import id.b_2;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import td.f_2;
import td.g_2;
import td.h_2;
import rating.RateHelper;
import premium.AppComponent;
import premium.Offer;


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
        if (sdkVersion >= 28) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        appModule=new AppModule(this);

        // The builder only collects values. Nothing is checked until the validation block further
        // down, so entries may be added in any order before it.
        PremiumHelperConfiguration.a_2 builder = new PremiumHelperConfiguration.a_2(0);
        builder.i = MainActivity.class;

        builder.j = IntroActivity.class;
        String string = getString(2131886489);
        Intrinsics.checkNotNullParameter(string, "defaultSku");
        b_2.c_2 defaultSkuKey = b_2.k;
        // The check near the end rejects a null or empty value under this key, so this string
        // resource must be non-empty.
        builder.b.put(defaultSkuKey.a, string);
        builder.d = new int[]{2131558441};
        builder.g = new int[]{2131558435};
        builder.h = new int[]{2131558436};
        f_2 rateDialogBuilder = new f_2();
        b_2.e_2 dialogType = b_2.e_2.STARS;
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        rateDialogBuilder.a = dialogType;
        RateHelper.RateMode dialogMode = RateHelper.RateMode.VALIDATE_INTENT;
        Intrinsics.checkNotNullParameter(dialogMode, "dialogMode");
        rateDialogBuilder.b = dialogMode;

        g_2.a_2 styleBuilder = new g_2.a_2();
        styleBuilder.a = Integer.valueOf(2131100339);
        Integer num = styleBuilder.a;
        // The field is assigned just above, so this throws only if that assignment is removed.
        if (num == null) {
            throw new IllegalStateException("Main button color is mandatory".toString());
        }
        g_2 style = new g_2(num.intValue(), styleBuilder.b, styleBuilder.c, styleBuilder.d, styleBuilder.e, styleBuilder.f);
        rateDialogBuilder.c = style;
        // This value is later stored as a string under the b_2.v key, so 3 becomes "3".
        rateDialogBuilder.f = 3;
        String supportEmail = getString(2131886544);
        Intrinsics.checkNotNullParameter(supportEmail, "supportEmail");
        rateDialogBuilder.d = supportEmail;
        String supportEmailVip = getString(2131886545);
        Intrinsics.checkNotNullParameter(supportEmailVip, "supportEmailVip");
        rateDialogBuilder.e = supportEmailVip;

        // Unset fields fall back to THUMBSUP and VALIDATE_INTENT. Both are set above, so the
        // fallbacks are not used here.
        b_2.e_2 rateType = rateDialogBuilder.a;
        if (rateType == null) {
            rateType = b_2.e_2.THUMBSUP;
        }
        RateHelper.RateMode rateDialogMode = rateDialogBuilder.b;
        if (rateDialogMode == null) {
            rateDialogMode = RateHelper.RateMode.VALIDATE_INTENT;
        }
        g_2 rateDialogStyle = rateDialogBuilder.c;
        if (rateDialogStyle == null) {
            throw new IllegalStateException("Rate dialog style is mandatory".toString());
        }
        h_2 supportEmails = null;
        // Support emails are only required for rate types other than thumbs-up
        if (rateDialogBuilder.a != b_2.e_2.THUMBSUP) {
            // With STARS chosen above, blank support email resources make startup throw here.
            String email = rateDialogBuilder.d;
            if (email == null || StringsKt.isBlank(email)) {
                throw new IllegalStateException(("Support emails are mandatory when rate type is : " + rateType.name()).toString());
            }
            String vipEmail = rateDialogBuilder.e;
            if (vipEmail == null || StringsKt.isBlank(vipEmail)) {
                throw new IllegalStateException(("Support emails are mandatory when rate type is : " + rateType.name()).toString());
            }
            supportEmails = new h_2(email, vipEmail);
        }
        Number number = rateDialogBuilder.f;
        // g is never set in this method, so builder.c keeps whatever value the builder already
        // had.
        Number optionalNumber = rateDialogBuilder.g;
        b_2.c_2 rateConfigKey = b_2.j0;

        // The rate type is stored by enum name, for example "STARS", and the check further down
        // requires it to be non-empty.
        builder.b.put(rateConfigKey.a, rateType.name());
        builder.m = rateDialogStyle;
        builder.b.put(b_2.w.a, rateDialogMode.name());

        // The emails exist only for rate types other than thumbs-up, so they are added only in
        // that case.
        if (supportEmails != null) {
            builder.a(b_2.k0, supportEmails.a);
            builder.a(b_2.l0, supportEmails.b);
        }
        if (optionalNumber != null) {
            builder.c = optionalNumber.intValue();
        }
        if (number != null) {
            builder.b.put(b_2.v.a, String.valueOf(number.intValue()));
        }

        AdManagerConfiguration build =new AdManagerConfiguration.Builder()
                .bannerAd(getString(2131886448))
                .interstitialAd(getString(2131886483))
                .rewardedAd(getString(2131886525))
                .nativeAd(getString(2131886495))
                .exitBannerAd(getString(2131886472))
                .exitNativeAd(getString(2131886473)).build();
        Intrinsics.checkNotNullParameter(build, "admobConfiguration");

        // Null unit ids are stored as "" so the later length checks treat absent and empty ids the
        // same way.
        String banner = build.getBanner();
        builder.b.put(b_2.n.a, banner == null ? "" : banner);
        builder.b.put(b_2.o.a, build.getInterstitial());
        String nativeAd = build.getNative();
        builder.b.put(b_2.p.a, nativeAd == null ? "" : nativeAd);
        String rewarded = build.getRewarded();
        builder.b.put(b_2.q.a, rewarded == null ? "" : rewarded);
        String exit_banner = build.getExit_banner();
        builder.b.put(b_2.r.a, exit_banner == null ? "" : exit_banner);
        String exit_native = build.getExit_native();
        builder.b.put(b_2.s.a, exit_native == null ? "" : exit_native);
        List<String> testAdvertisingIds = build.getTestAdvertisingIds();
        // Test ids are added only when the list exists, copied into a String array.
        if (testAdvertisingIds != null) {
            builder.n.putStringArray("test_advertising_ids", (String[]) testAdvertisingIds.toArray(new String[0]));
        }

        // The flag is stored as the string "false", not as a boolean.
        builder.b.put(b_2.C.a, String.valueOf(false));
        builder.a(b_2.T, Boolean.valueOf(true));

        b_2.b_3 sessionType = b_2.b_3.SESSION;
        Intrinsics.checkNotNullParameter(sessionType, "type");
        builder.a(b_2.G, 20L);
        builder.a(b_2.H, sessionType);
        builder.k = false;
        builder.a(b_2.D, 120L);
        builder.a(b_2.E, sessionType);

        String termsUrl = getString(2131886548);
        Intrinsics.checkNotNullParameter(termsUrl, "url");
        builder.b.put(b_2.y.a, termsUrl);

        String privacyUrl = getString(2131886517);
        Intrinsics.checkNotNullParameter(privacyUrl, "url");
        builder.b.put(b_2.z.a, privacyUrl);

        // When builder.l is true, the three layout checks below are skipped.
        if (builder.i == null) {
            throw new IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.");
        }
        if (!builder.l && builder.d.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.");
        }
        if (!builder.l && builder.g.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.");
        }
        if (!builder.l && builder.h.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.");
        }
        String defaultSku = builder.b.get(b_2.k.a);
        if (defaultSku == null || defaultSku.length() == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.");
        }
        String oneTimeSku = builder.b.get(b_2.l.a);
        // A one-time or strikethrough SKU that is present but empty skips this whole block and
        // reaches the throw at the end. A null SKU passes. For example, one-time "" throws, and
        // one-time null continues.
        if (!(oneTimeSku != null && oneTimeSku.length() == 0)) {
            String strikethroughSku = builder.b.get(b_2.m.a);
            if (!(strikethroughSku != null && strikethroughSku.length() == 0)) {
                String configuredOneTimeSku = builder.b.get(b_2.l.a);
                // A non-empty one-time SKU also requires a non-empty strikethrough SKU.
                if (configuredOneTimeSku != null && configuredOneTimeSku.length() > 0) {
                    String configuredStrikethroughSku = builder.b.get(b_2.m.a);
                    if (configuredStrikethroughSku == null || configuredStrikethroughSku.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.");
                    }
                }
                if (!builder.l && builder.b.get(b_2.l.a) != null && builder.h.length == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.");
                }
                // At least one of the banner or interstitial unit ids must be non-empty.
                String bannerUnitId = builder.b.get(b_2.n.a);
                if (bannerUnitId == null || bannerUnitId.length() == 0) {
                    String interstitialUnitId = builder.b.get(b_2.o.a);
                    if (interstitialUnitId == null || interstitialUnitId.length() == 0) {
                        throw new IllegalArgumentException("Please provide ads configuration.");
                    }
                }
                String configuredTermsUrl = builder.b.get(b_2.y.a);
                if (configuredTermsUrl == null || configuredTermsUrl.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url");
                }
                String configuredPrivacyUrl = builder.b.get(b_2.z.a);
                if (configuredPrivacyUrl == null || configuredPrivacyUrl.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Privacy url");
                }

                String rateConfig = builder.b.get(b_2.j0.a);
                if (rateConfig == null || rateConfig.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: RateDialog is not configured");
                }
                // When the provider under b_2.W matches the string checked here, an MREC unit id
                // is also required.
                if (Intrinsics.areEqual(builder.b.get(b_2.W.a), "APPLOVIN")) {
                    String mrecUnitId = builder.b.get(b_2.Y.a);
                    if (mrecUnitId == null || mrecUnitId.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined");
                    }
                }
                Class mainActivityClass = builder.i;
                Intrinsics.checkNotNull(mainActivityClass);
                // The configuration is built only after every check above has passed.
                PremiumHelperConfiguration premiumHelperConfiguration = new PremiumHelperConfiguration(mainActivityClass, builder.j, null, builder.c, builder.d, null, null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b);

                AppComponent.a_2 premiumHelperCompanion = AppComponent.y;
                premiumHelperCompanion.getClass();
                // Double-checked locking: the second null test inside the lock keeps two threads
                // from both creating the instance. The startup timestamp is recorded before
                // construction.
                if (AppComponent.A == null) {
                    synchronized (premiumHelperCompanion) {
                        if (AppComponent.A == null) {
                            StartupPerformanceTracker.e.getClass();
                            StartupPerformanceTracker.StartupData startupData = StartupPerformanceTracker.a_2.a().d;
                            if (startupData != null) {
                                startupData.setPhStartTimestamp(System.currentTimeMillis());
                            }
                            AppComponent premiumHelper = new AppComponent(this, premiumHelperConfiguration);
                            AppComponent.A = premiumHelper;
                            AppComponent.e(premiumHelper);
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                // The light theme is forced. This runs only when the value changes, so repeated
                // starts do not re-apply it to open activities.
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                // Registers a debug offer for the default SKU when running in debug mode
                AppComponent.y.getClass();
                AppComponent premiumHelper = AppComponent.a_2.a();
                String sku = getString(2131886489);
                Intrinsics.checkNotNullParameter(sku, "sku");
                String skuKey = b_2.k.a;
                Intrinsics.checkNotNullParameter(skuKey, "key");
                b_2 phConfiguration = premiumHelper.g;
                // Only when k() is true, a SKU s is rewritten as "debug_s". That value replaces
                // the default SKU, and a fake subscription offer is registered under the same key.
                // Otherwise only a message is logged.
                if (phConfiguration.k()) {
                    String debugSku = "debug_".concat(sku);
                    Intrinsics.checkNotNullParameter(debugSku, "value");
                    String value = debugSku.toString();
                    jd.a_2 debugValues = phConfiguration.e;
                    debugValues.getClass();
                    Intrinsics.checkNotNullParameter(value, "value");
                    debugValues.a.put(skuKey, value);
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
                    premiumHelper.f().b("You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!");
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
