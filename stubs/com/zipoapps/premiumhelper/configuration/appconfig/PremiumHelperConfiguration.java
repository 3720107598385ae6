/*
 * Stand-in for the premium helper's app configuration (com.zipoapps, not served): the screens,
 * layouts and values the app configures it with.
 */
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import premium.HelperConfig;
import premium.RateDialogStyle;

public final class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Class<?> introActivityClass;
    public final int[] startLikeProLayouts;
    public final Map<String, String> values;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, Class<?> introActivityClass, Object unused1,
                                      int startLikeProTextNoTrial, int[] startLikeProLayouts, Object unused2,
                                      Object unused3, int[] relaunchLayouts, int[] relaunchOneTimeLayouts,
                                      boolean isDebugMode, boolean useTestAds, boolean noLayouts,
                                      RateDialogStyle rateDialogStyle, Bundle adManagerTestIds, Map<String, String> values) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.startLikeProLayouts = startLikeProLayouts;
        this.values = values;
    }

    /** Builder: the fields the app sets before the configuration is checked and built. */
    public static final class Builder {
        public final Map<String, String> values = new HashMap<>();
        public int c;
        public int[] startLikeProLayouts = new int[0];
        public int[] relaunchLayouts = new int[0];
        public int[] relaunchOneTimeLayouts = new int[0];
        public Class<?> mainActivityClass;
        public Class<?> introActivityClass;
        public boolean useTestAds;
        public boolean noLayouts;
        public RateDialogStyle rateDialogStyle;
        public final Bundle adManagerTestIds = new Bundle();

        public Builder(int flags) {
        }

        public Builder put(HelperConfig.Key key, Object value) {
            values.put(key.name, String.valueOf(value));
            return this;
        }
    }
}
