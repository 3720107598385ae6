/*
 * Splash screen base, built on BaseActivity, that decides from the network country whether the app
 * must enforce pro-only mode. handleProCountries reads the country code from TelephonyManager,
 * logs it both as an event and at error level, and stores it under CURRENT_COUNTRY_CODE.
 * matchCountry then checks that code against the stored PRO_COUNTRIES_LST list and writes
 * ENFORCE_PRO_ONLY. Subclasses supply the token call, cache clearing and navigation.
 */
package com.dorberia.pentabitessentials.views;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.reflect.TypeToken;
import com.dorberia.pentabitessentials.logs_manager.EventCreator;
import com.dorberia.pentabitessentials.logs_manager.EventType;
import com.dorberia.pentabitessentials.logs_manager.LogManager;
import com.dorberia.pentabitessentials.logs_manager.LogType;
import com.dorberia.pentabitessentials.logs_manager.ScreenIDs;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class EssentialSplash extends BaseActivity {

    protected abstract void callFirebaseToken();

    protected abstract void clearCachedData();

    protected abstract void handleNextScreen();

    protected void handleProCountries() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Android returns this as a lowercase ISO country code, so entries in the pro list must
        // use the same case to match.
        String countryCodeValue = tm.getNetworkCountryIso();
        LogManager.getInstance().log(this,EventCreator.getInstance().createEvent(ScreenIDs.SPLASH, EventType.UTIL,countryCodeValue));
        PreferencesManager.getInstance().addInPreferences("CURRENT_COUNTRY_CODE",countryCodeValue);
        LogManager.getInstance().log(LogType.ERROR,countryCodeValue);
        matchCountry(countryCodeValue);
    }


    private void matchCountry(String countryCodeValue) {
        // The list is read back as a list of strings through Gson's TypeToken; a null or empty
        // list leads to false.
        List<String> countryList = (ArrayList<String>) PreferencesManager.getInstance().getCustomPreference("PRO_COUNTRIES_LST",new TypeToken<ArrayList<String>>(){}.getType());
        if(countryList != null && !countryList.isEmpty()) {
            LogManager.getInstance().log(LogType.ERROR,countryList.toString());
            for(String country : countryList) {
                // The match is an exact, case-sensitive comparison: with the list ["pk","in"] and
                // the code "in", the result is true and the method returns before false is
                // written.
                if(countryCodeValue.equals(country)) {
                    PreferencesManager.getInstance().addInPreferences("ENFORCE_PRO_ONLY",true);
                    return;
                }
            }
            // Reached only when no entry matched the code.
            PreferencesManager.getInstance().addInPreferences("ENFORCE_PRO_ONLY",false);
        } else {
            PreferencesManager.getInstance().addInPreferences("ENFORCE_PRO_ONLY",false);
        }
    }

}
