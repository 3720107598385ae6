/*
 * Keeps one shared instance that holds the application context and an
 * InternetConnectivityLiveData. initialize stores the context, calls EUtils.manageDateForD0,
 * creates the connectivity object and writes two log entries. setAppLanguage, getVersionCode and
 * startInternetBroadCast check that context is set and otherwise do nothing or return "unknown".
 * maintainStateIfRequired re-runs initialize when no context is held yet. Remote config work is
 * passed to FirebaseRemoteConfigManager: defaults are set first, then data is fetched.
 */
package com.dorberia.pentabitessentials.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.dorberia.pentabitessentials.firebase.FirebaseRemoteConfigManager;
import com.dorberia.pentabitessentials.firebase.callbacks.OnRemoteConfigAvailable;
import com.dorberia.pentabitessentials.internet_state_manager.InternetConnectivityLiveData;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.logs_manager.LogType;
import com.dorberia.pentabitessentials.utils.EUtils;

import java.util.Locale;

public class StandardLibrary {

    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static StandardLibrary instance;
    /**
     * Null until initialize runs; the guards in the other methods test this field.
     */
    Context context;
    InternetConnectivityLiveData internetConnectivityLiveData;

    private StandardLibrary() {

    }

    public static StandardLibrary getInstance() {
        if (instance == null) {
            instance = new StandardLibrary();
        }
        return instance;
    }

    public boolean initialize(Context context) {
        // Keeping the application context instead of the caller's stops the long-lived instance
        // from holding an Activity, and it has to be set before startInternetBroadCast, which
        // returns early while context is null.
        this.context = context.getApplicationContext();
        EUtils.manageDateForD0();
        startInternetBroadCast();
        LogManager.getInstance().log(context, "AAR_v1_4_2");
        LogManager.getInstance().log(LogType.INFO, "aar version : v1_4_2");
        return true;
    }

    /**
     * Initializes only when no context is stored, so repeated calls don't replace the existing
     * connectivity object.
     */
    public void maintainStateIfRequired(Context context) {
        {
            if (this.context == null) {
                this.initialize(context);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void setAppLanguage() {
        // Keeps only the language code of the default locale and drops country and variant, so
        // en_US becomes en.
        Locale locale = new Locale(Locale.getDefault().getLanguage());
        setAppLanguage(locale);
    }

    public void setAppLanguage(Locale locale) {
        // Does nothing before initialize.
        if (context == null) {
            return;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // The new Configuration carries only the locale, and it is applied to the application
        // context's resources.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

    }


    /**
     * Null until initialize has run with a non-null context.
     */
    public InternetConnectivityLiveData getInternetConnectivityLiveData() {
        return internetConnectivityLiveData;
    }

    public void manageRemoteConfigs(int configsId, OnRemoteConfigAvailable onRemoteConfigAvailable) {
        FirebaseRemoteConfigManager.getInstance().setConfigDefault(configsId);
        FirebaseRemoteConfigManager.getInstance().fetchData(onRemoteConfigAvailable);
    }

    private void startInternetBroadCast() {
        if (context == null) {
            return;
        }
        internetConnectivityLiveData = new InternetConnectivityLiveData(context);
    }

    /**
     * Returns the integer versionCode as text, or "unknown" before initialize or when the package
     * lookup fails.
     */
    public String getVersionCode() {
        if (context == null) return "unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "unknown";
    }
}
