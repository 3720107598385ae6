/*
 * Stand-in for the premium helper's ad manager (com.zipoapps, not served). No ads are loaded or
 * shown: with no exit ad to show, back lets the screen finish.
 */
package com.zipoapps.ads;

import android.app.Activity;

public final class AdManager {
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Activity activity) {
        initialized = true;
    }

    /** Returns whether the screen should finish on this back press. */
    public boolean handleBackPress(Activity activity) {
        return true;
    }
}
