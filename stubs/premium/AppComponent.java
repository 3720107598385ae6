/*
 * Stand-in for the premium helper (com.zipoapps PremiumHelper, not served), the one object behind
 * every name the app gives it. It keeps the configuration, the preferences, the purchase state
 * (unpaid unless a test sets it), the rate helper and the ads stand-in, routes the first start to
 * the intro screen and opens the premium offering. No ads, billing or analytics service is reached.
 */
package premium;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zipoapps.ads.AdManager;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import java.util.Hashtable;

import config.AppConfig;
import rating.RateHelper;

public final class AppComponent {
    public static final a_2 companion = new a_2();
    public static final a_2 Companion = companion;
    public static volatile AppComponent instance;

    public final Application application;
    public final PremiumHelperConfiguration configuration;
    public final HelperConfig config;
    public final Billing p = new Billing();
    public final HappyMoment happyMoment = new HappyMoment();
    public final Preferences preferences;
    public final RateHelper rateHelper;
    public final AdManager adManager = new AdManager();
    public final Analytics analytics = new Analytics();
    private final Logger logger = new Logger();

    public AppComponent(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
        this.config = new HelperConfig(application, configuration.values);
        this.preferences = new Preferences(application);
        this.rateHelper = new RateHelper(new AppConfig(config), preferences);
    }

    /** Starts the helper: from now on a start of the intro screen after it was completed goes on to the main screen. */
    public static void start(AppComponent helper) {
        helper.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Class<?> intro = helper.configuration.introActivityClass;
                if (intro != null && intro.isInstance(activity) && helper.preferences.getBoolean("intro_complete", false)) {
                    activity.startActivity(new Intent(activity, helper.configuration.mainActivityClass));
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean hasActivePurchase() {
        return p.purchased;
    }

    /** The next return to the app is not a new app start; with no app-open ads here, nothing follows from it. */
    public void ignoreNextAppStart() {
    }

    /** Called before the app opens another app's screen; with no app-open ads here, nothing follows from it. */
    public void beforeExternalActivity() {
    }

    /** Opens the premium offering screen. */
    public void showPremiumOffering(Activity activity, String source) {
        activity.startActivity(new Intent(activity, StartLikeProActivity.class).putExtra("source", source));
    }

    public static final class a_2 {
        public static AppComponent a() {
            AppComponent helper = instance;
            if (helper == null) {
                throw new IllegalStateException("PremiumHelper is not initialized");
            }
            return helper;
        }

        public AppComponent getInstance() {
            return a();
        }
    }

    public static final class AppComponentFactory {
        public static AppComponent getInstance() {
            return a_2.a();
        }
    }

    /** The purchase state and the offers; unpaid unless a test sets purchased. */
    public static final class Billing {
        public final Hashtable<String, Offer> m = new Hashtable<>();
        public boolean purchased;
    }

    /** Whether a happy moment was reached in this session. */
    public static final class HappyMoment {
        public boolean reached;
    }

    public static final class Analytics {
        public void logEvent(String name) {
            Log.d("PremiumHelper", "event: " + name);
        }
    }

    public static final class Logger {
        public void warn(String message) {
            Log.w("PremiumHelper", message);
        }
    }
}
