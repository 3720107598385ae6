/*
 * Declares three ad event hooks: failure to show, dismissal and load.
 */
package com.draviza.callbacks;

public interface AdsCallback {
    void onFailedToShow();
    void onDismiss();
    void onLoaded();
}
