/*
 * Stand-in for the premium helper's rate helper (com.zipoapps, not served): its configuration,
 * preferences and a plain rate dialog. No store page is opened.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;

import config.AppConfig;
import premium.Preferences;
import premium.RateExitCallback;

public final class RateHelper {
    /** When the rate dialog may show: only after a positive rate intent, always, or never. */
    public enum RateMode { VALIDATE_INTENT, ALL, NONE }

    public final AppConfig config;
    public final Preferences preferences;

    public RateHelper(AppConfig config, Preferences preferences) {
        this.config = config;
        this.preferences = preferences;
    }

    public static void showRateDialog(Activity activity, RateExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Do you enjoy this app?")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> callback.onRateFlowComplete())
                .show();
    }
}
