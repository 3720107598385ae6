/*
 * Reports connectivity to observers. When the first observer arrives, onActive publishes the
 * current state at once and registers a default-network callback. The callback's onAvailable and
 * onLost re-read the active network and post the result. When the last observer leaves, onInactive
 * unregisters the callback.
 */
package com.dorberia.pentabitessentials.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

/**
 * Emits true while the device has a network with internet capability and false once it has none.
 * One instance per process; it listens to the connectivity service only while observed.
 */
public final class InternetConnectivityLiveData extends LiveData<Boolean> {
    private static InternetConnectivityLiveData instance;
    private final ConnectivityManager connectivityManager;
    /**
     * These callbacks arrive off the main thread, hence postValue. They ignore their network
     * argument and emit whatever isConnected reports at that moment.
     */
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(isConnected());
        }

        @Override
        public void onLost(Network network) {
            postValue(isConnected());
        }
    };

    private InternetConnectivityLiveData(Context context) {
        // Only the application context is used, so the singleton does not keep alive the activity
        // that first asked for it.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so that two simultaneous first calls cannot build two instances. The context
     * passed on later calls is ignored.
     */
    public static synchronized InternetConnectivityLiveData getInstance(Context context) {
        if (instance == null) {
            instance = new InternetConnectivityLiveData(context);
        }
        return instance;
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onActive() {
        // setValue can be used because onActive runs on the main thread. Observers get a value
        // right away, before any network callback fires.
        setValue(isConnected());
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        // Pairs with the registration in onActive. LiveData alternates onActive and onInactive, so
        // only one registration of the callback exists at a time.
        connectivityManager.unregisterNetworkCallback(callback);
    }
}
