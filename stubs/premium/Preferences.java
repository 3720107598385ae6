/* Stand-in for the premium helper's preferences (com.zipoapps, not served): its own SharedPreferences file. */
package premium;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE);
    }

    public void put(boolean value, String key) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
