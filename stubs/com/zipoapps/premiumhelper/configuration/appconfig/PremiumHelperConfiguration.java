/*
 * Stand-in for the premium helper's app configuration (com.zipoapps, not served): the screens,
 * layouts and values the app configures it with.
 */
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import id.b_2;
import td.g_2;

public final class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Class<?> introActivityClass;
    public final int[] startLikeProLayouts;
    public final Map<String, String> values;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, Class<?> introActivityClass, Object unused1,
                                      int startLikeProTextNoTrial, int[] startLikeProLayouts, Object unused2,
                                      Object unused3, int[] relaunchLayouts, int[] relaunchOneTimeLayouts,
                                      boolean isDebugMode, boolean useTestAds, boolean noLayouts,
                                      g_2 rateDialogStyle, Bundle adManagerTestIds, Map<String, String> values) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.startLikeProLayouts = startLikeProLayouts;
        this.values = values;
    }

    /** Builder: the fields the app sets before the configuration is checked and built. */
    public static final class a_2 {
        public final Map<String, String> b = new HashMap<>();
        public int c;
        public int[] d = new int[0];
        public int[] g = new int[0];
        public int[] h = new int[0];
        public Class<?> i;
        public Class<?> j;
        public boolean k;
        public boolean l;
        public g_2 m;
        public final Bundle n = new Bundle();

        public a_2(int flags) {
        }

        public a_2 a(b_2.c_2 key, Object value) {
            b.put(key.a, String.valueOf(value));
            return this;
        }
    }
}
