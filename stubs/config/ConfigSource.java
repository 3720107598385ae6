/* Stand-in for the premium helper's configuration sources (com.zipoapps, not served): defaults read from its preferences. */
package config;

import premium.Preferences;

public final class ConfigSource {
    public static final class Defaults {
        public static String getString(Preferences preferences, String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
