package com.draviza.imagestitchingapp;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for each test but keeps static fields, where a device
 * would start a new process: tests extend this so the next test starts with the process-wide
 * singletons cleared (the premium helper, preferences, connectivity).
 */
public abstract class FreshProcess {
    /**
     * Fully qualified class and static field names. A renamed class or field throws here and fails
     * the test instead of letting state carry over.
     */
    private static final String[][] SINGLETONS = {
            {"premium.AppComponent", "instance"},
            {"utils.AppPreferences", "instance"},
            {"com.dorberia.pentabitessentials.utils.InternetConnectivityLiveData", "instance"},
    };

    @After
    public void clearProcessState() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // A null receiver works only because these fields are static.
            field.set(null, null);
        }
    }
}
