/* Stand-in for the premium helper's typed configuration (com.zipoapps, not served), read from the app's configuration values. */
package config;

import id.b_2;
import rating.RateHelper;

public final class AppConfig {
    public static final Key<Boolean> SHOW_RATE_ON_BACK = new Key<>(b_2.T, Boolean.TRUE);
    public static final Key<RateHelper.RateMode> RATE_MODE = new Key<>(b_2.w, RateHelper.RateMode.VALIDATE_INTENT);

    private final b_2 values;

    public AppConfig(b_2 values) {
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
        final b_2.c_2 name;
        final T defaultValue;

        Key(b_2.c_2 name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
