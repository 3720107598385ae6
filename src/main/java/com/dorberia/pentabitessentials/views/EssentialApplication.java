/*
 * Application base that tracks the current activity and shows an app-open ad when the app comes
 * back to the foreground. onCreate registers this class for activity callbacks and process
 * lifecycle events, runs the subclass's initSDKs, initialises StandardLibrary, and passes the
 * remote config it manages to onConfigsReadyToUse. Each process ON_START starts loading an
 * app-open ad and marks it pending. The next resume of an activity that is not an ad screen or the
 * splash clears the pending flag and shows the ad, unless the REMOVE_ADS preference is set.
 * currentActivity is static and is updated on each create, start and resume.
 */
package com.dorberia.pentabitessentials.views;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorberia.pentabitessentials.ads_manager.AdsManager;
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.sdk.StandardLibrary;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public abstract class EssentialApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    protected static Activity currentActivity;
    boolean appOpenAdPending = false;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        initSDKs();
        StandardLibrary.getInstance().initialize(EssentialApplication.this);
        StandardLibrary.getInstance().manageRemoteConfigs(fetchConfigsAgainst(), firebaseRemoteConfig -> onConfigsReadyToUse(firebaseRemoteConfig));
        // From API 28, WebView data directories cannot be shared between processes, so every
        // process other than the main one (whose name equals the package name) gets its own
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AdsManager.getInstance().loadAppOpen(this, "1");
        // The flag is set as soon as loading is requested; the ad is shown on the next eligible
        // resume, not when loading finishes.
        appOpenAdPending = true;
    }

    protected abstract void onConfigsReadyToUse(FirebaseRemoteConfig firebaseRemoteConfig);

    protected abstract int fetchConfigsAgainst();

    protected abstract void initSDKs();

    public void showAdIfAvailable() {
        // currentActivity is null if the last lifecycle event was a destroy with no later create,
        // start or resume.
        AdsManager.getInstance().showAppOpen(currentActivity, "1");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        // Ad screens and the splash screen do not use up the pending flag, so the ad waits for the
        // next ordinary activity to resume.
        if (!(activity instanceof CPAdActivity) && !(activity instanceof AdActivity) && !(activity instanceof AdUnitActivity) && !(activity instanceof EssentialSplash)) {
            if (appOpenAdPending) {
                appOpenAdPending = false;
                // The flag is already cleared at this point, so even with REMOVE_ADS set, nothing
                // more is tried until the next ON_START.
                if (!PreferencesManager.getInstance().getBooleanPreferences("REMOVE_ADS")) {
                    showAdIfAvailable();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // This clears currentActivity on any destroy, even one for an activity that is not the one
        // stored, until the next create, start or resume sets it again.
        currentActivity = null;
    }

}
