package com.draviza.callbacks;

public interface InterstitialCallbacks {

    /**
     * Interstitial has been loaded.
     */
    void onInterstitialLoaded();

}
