/*
 * Stand-in for the premium helper's configuration (com.zipoapps, not served): the keys the app's
 * configuration is stored under, and the values it was built with.
 */
package premium;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

public final class HelperConfig {
    /** A configuration key: its name in the value map. */
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    /** Rate dialog types. */
    public enum RateDialogType { STARS, THUMBSUP }

    /** Capping types of interstitials. */
    public enum CappingType { SESSION }

    public static final Key MAIN_SKU = new Key("main_sku");
    public static final Key ONETIME_SKU = new Key("onetime_sku");
    public static final Key ONETIME_STRIKETHROUGH_SKU = new Key("onetime_strikethrough_sku");
    public static final Key AD_UNIT_BANNER = new Key("ad_unit_banner");
    public static final Key AD_UNIT_INTERSTITIAL = new Key("ad_unit_interstitial");
    public static final Key AD_UNIT_NATIVE = new Key("ad_unit_native");
    public static final Key AD_UNIT_REWARDED = new Key("ad_unit_rewarded");
    public static final Key AD_UNIT_BANNER_EXIT = new Key("ad_unit_banner_exit");
    public static final Key AD_UNIT_NATIVE_EXIT = new Key("ad_unit_native_exit");
    public static final Key RATEUS_SESSION_START = new Key("rateus_session_start");
    public static final Key RATE_US_MODE = new Key("rate_us_mode");
    public static final Key TERMS_URL = new Key("terms_url");
    public static final Key PRIVACY_URL = new Key("privacy_url");
    public static final Key SHOW_INTERSTITIAL_ONBOARDING = new Key("show_interstitial_onboarding");
    public static final Key INTERSTITIAL_CAPPING_SECONDS = new Key("interstitial_capping_seconds");
    public static final Key INTERSTITIAL_CAPPING_TYPE = new Key("interstitial_capping_type");
    public static final Key HAPPY_MOMENT_CAPPING_SECONDS = new Key("happy_moment_capping_seconds");
    public static final Key HAPPY_MOMENT_CAPPING_TYPE = new Key("happy_moment_capping_type");
    public static final Key SHOW_RATE_ON_BACK = new Key("show_rate_on_back");
    public static final Key ADS_PROVIDER = new Key("ads_provider");
    public static final Key AD_UNIT_MREC = new Key("ad_unit_mrec");
    public static final Key RATE_US_TYPE = new Key("rate_us_type");
    public static final Key SUPPORT_EMAIL = new Key("support_email");
    public static final Key SUPPORT_VIP_EMAIL = new Key("support_vip_email");

    private final Context context;
    private final Map<String, String> values;
    /** Values that replace configured ones in a debug build. */
    public final DebugOverrides debugOverrides = new DebugOverrides();

    public HelperConfig(Context context, Map<String, String> values) {
        this.context = context;
        this.values = new HashMap<>(values);
    }

    /** Whether the app runs as a debuggable build. */
    public boolean isDebugMode() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The value under key, a debug override first. */
    public String get(Key key) {
        String value = debugOverrides.values.get(key.name);
        return value != null ? value : values.get(key.name);
    }
}
