/* Stand-in for the premium helper's typed configuration (com.zipoapps, not served), read from the app's configuration values. */
package config;

import premium.HelperConfig;
import rating.RateHelper;

public final class AppConfig {
    public static final Key<Boolean> SHOW_RATE_ON_BACK = new Key<>(HelperConfig.SHOW_RATE_ON_BACK, Boolean.TRUE);
    public static final Key<RateHelper.RateMode> RATE_MODE = new Key<>(HelperConfig.RATE_US_MODE, RateHelper.RateMode.VALIDATE_INTENT);

    private final HelperConfig values;

    public AppConfig(HelperConfig values) {
        this.values = values;
    }

    public Boolean getBoolean(Key<Boolean> key) {
        return get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        String value = values.get(key.name);
        if (value == null) {
            return key.defaultValue;
        }
        if (key.defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(value);
        }
        if (key.defaultValue instanceof Enum) {
            return (T) Enum.valueOf(((Enum) key.defaultValue).getDeclaringClass(), value);
        }
        return (T) value;
    }

    public static final class Key<T> {
        final HelperConfig.Key name;
        final T defaultValue;

        Key(HelperConfig.Key name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
