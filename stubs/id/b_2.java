/*
 * Stand-in for the premium helper's configuration (com.zipoapps, not served): the keys the app's
 * configuration is stored under, and the values it was built with.
 */
package id;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    /** A configuration key; a is its name in the value map. */
    public static final class c_2 {
        public final String a;

        public c_2(String name) {
            this.a = name;
        }
    }

    /** Rate dialog types. */
    public enum e_2 { STARS, THUMBSUP }

    /** Capping types of interstitials. */
    public enum b_3 { SESSION }

    public static final c_2 k = new c_2("main_sku");
    public static final c_2 l = new c_2("onetime_sku");
    public static final c_2 m = new c_2("onetime_strikethrough_sku");
    public static final c_2 n = new c_2("ad_unit_banner");
    public static final c_2 o = new c_2("ad_unit_interstitial");
    public static final c_2 p = new c_2("ad_unit_native");
    public static final c_2 q = new c_2("ad_unit_rewarded");
    public static final c_2 r = new c_2("ad_unit_banner_exit");
    public static final c_2 s = new c_2("ad_unit_native_exit");
    public static final c_2 v = new c_2("rateus_session_start");
    public static final c_2 w = new c_2("rate_us_mode");
    public static final c_2 y = new c_2("terms_url");
    public static final c_2 z = new c_2("privacy_url");
    public static final c_2 C = new c_2("show_interstitial_onboarding");
    public static final c_2 D = new c_2("interstitial_capping_seconds");
    public static final c_2 E = new c_2("interstitial_capping_type");
    public static final c_2 G = new c_2("happy_moment_capping_seconds");
    public static final c_2 H = new c_2("happy_moment_capping_type");
    public static final c_2 T = new c_2("show_rate_on_back");
    public static final c_2 W = new c_2("ads_provider");
    public static final c_2 Y = new c_2("ad_unit_mrec");
    public static final c_2 j0 = new c_2("rate_us_type");
    public static final c_2 k0 = new c_2("support_email");
    public static final c_2 l0 = new c_2("support_vip_email");

    private final Context context;
    private final Map<String, String> values;
    /** Values that replace configured ones in a debug build. */
    public final jd.a_2 e = new jd.a_2();

    public b_2(Context context, Map<String, String> values) {
        this.context = context;
        this.values = new HashMap<>(values);
    }

    /** Whether the app runs as a debuggable build. */
    public boolean k() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The value under key, a debug override first. */
    public String get(c_2 key) {
        String value = e.a.get(key.a);
        return value != null ? value : values.get(key.a);
    }
}
