/*
 * A lazily created singleton that copies Firebase Remote Config values into AdsData and the
 * preference store, and reads flags back from preferences.
 */
package com.draviza.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdsData;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

public class ContentDB {
    private static final String ADS_JSON = "ADS_JSON";
    private static final String HELIUM_AD_JSON = "HELIUM_AD_JSON_V220";
    private static final String ADMOB_ADS_JSON = "ADMOB_ADS_JSON";
    private static final String HELIUM_ADS_JSON = "HELIUM_ADS_JSON";
    private static final String SCREENS_MANAGEMENT = "SCREENS_MANAGEMENT";
    public static final String SHOW_LOADING_BEFORE_INTERSTITIAL = "SHOW_LOADING_BEFORE_INTERSTITIAL";

    public static final  String IS_PRE_LOAD_ENABLED = "IS_PRE_LOAD_ENABLED";


    private static ContentDB instance;

    private ContentDB()  {
    }
    public static ContentDB getInstance() {
        if (instance == null) {
            instance = new ContentDB();
        }
        return instance;
    }

    /**
     * Must run once the remote config has values; until then the boolean getters return their
     * default of true. The two ad JSON strings go to AdsData, and the two booleans are persisted
     * under the same keys used as config parameter names.
     */
    public void manageConfigValues(FirebaseRemoteConfig mFirebaseRemoteConfig) {

        AdsData.getInstance().setAdMobMultipleAdIds(mFirebaseRemoteConfig.getString(ADMOB_ADS_JSON));
        AdsData.getInstance().setHeliumMultipleAdIds(mFirebaseRemoteConfig.getString(HELIUM_AD_JSON));
        PreferencesManager.getInstance().addInPreferences(SHOW_LOADING_BEFORE_INTERSTITIAL, mFirebaseRemoteConfig.getBoolean(SHOW_LOADING_BEFORE_INTERSTITIAL));
        PreferencesManager.getInstance().addInPreferences(IS_PRE_LOAD_ENABLED, mFirebaseRemoteConfig.getBoolean(IS_PRE_LOAD_ENABLED));
    }

    public boolean isPreLoadEnabled(){
        // Defaults to true when manageConfigValues has never stored a value.
        return PreferencesManager.getInstance().getBooleanPreferences(IS_PRE_LOAD_ENABLED,true);
    }


    /**
     * The value is only ever set by setScreensManagement, never from remote config, and it reads
     * true until set.
     */
    public boolean getScreensManagement(){
        return PreferencesManager.getInstance().getBooleanPreferences(SCREENS_MANAGEMENT,true);
    }

    public void setScreensManagement(boolean status){
        PreferencesManager.getInstance().addInPreferences(SCREENS_MANAGEMENT, status);
    }


}
