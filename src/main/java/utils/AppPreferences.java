/*
 * Wraps one private SharedPreferences file for the app, opened with MyApplication.instance on the
 * first getInstance call. The overloaded addInPreferences stores ints, strings, booleans or any
 * other object as Gson JSON, each through apply. Getters fall back to false, "" or 0 unless a
 * default is passed. getCustomPreference reads JSON back into a given Type. The one-argument
 * boolean getter also accepts booleans stored as strings.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draviza.imagestitchingapp.MyApplication;

import java.lang.reflect.Type;

public class AppPreferences {


    SharedPreferences preferences;
    private static AppPreferences instance;
    private AppPreferences(Context context) {
        // The file name is the package name plus "_preferences", so package x.y uses the file
        // x.y_preferences.
        preferences =  context.getSharedPreferences((context.getPackageName() + "_preferences"), Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            // MyApplication.instance must be set before the first call, or the constructor throws
            // NullPointerException on the null context.
            instance = new AppPreferences(MyApplication.instance);
        }
        return instance;
    }

    public void addInPreferences(String key, Integer value) {
        // A null Integer is skipped rather than unboxed, so any value already stored under the key
        // stays.
        if(value == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously.
        editor.apply();
    }

    public void addInPreferences(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Overloads are chosen by static type, so only values not typed as Integer, String or boolean
     * get here; a List is stored as a JSON array string and null is stored as "null".
     */
    public void addInPreferences(String key, Object value) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, gson.toJson(value));
        editor.apply();
    }

    public void flushSavedCache(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // Putting null through the editor removes the key.
        editor.putString(key,null);
        editor.apply();
    }

    public void addInPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public Object getCustomPreference(String key, Type type) {
        try {
            Gson gson = new Gson();
            // A missing key gives "", and Gson returns null for empty input, so a missing key
            // reads as null.
            String json = preferences.getString(key, "");
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }

    }

    public boolean getBooleanPreferences(String key) {
        try {
            return preferences.getBoolean(key, false);
        }
        catch (ClassCastException classCastException) {
            // Handles a key saved as a string: " TRUE " trims and parses to true, while "" or any
            // other text gives false.
            return Boolean.parseBoolean(getStringPreferences(key).trim());
        }

    }

    public String getStringPreferences(String key) {
        try {
            return preferences.getString(key, "");
        } catch (ClassCastException classCastException) {
            // A key holding a non-string value reads as "".
            return "";
        }

    }

    public int getIntegerPreferences(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBooleanPreferences(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getStringPreferences(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getIntegerPreferences(String key, Integer defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stored as a boolean under "IS_CAPTURE_STOPPED", so getBooleanPreferences with that key reads
     * it back.
     */
    public void setCaptureStopped(boolean stopped) {
        addInPreferences("IS_CAPTURE_STOPPED", stopped);
    }
}
