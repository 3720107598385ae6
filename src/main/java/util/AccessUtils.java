package util;

import android.app.Activity;

import premium.AppComponent;
import utils.PremiumStatus;

/** The premium gate of the main screen's cards: whether premium is active, and the offering to get it. */
public final class AccessUtils {
    /**
     * Static helpers only; no instances.
     */
    private AccessUtils() {
    }

    /**
     * True only while a premium purchase is active.
     */
    public static boolean isEnabled() {
        return PremiumStatus.isPremium();
    }

    /** Opens the premium offering; source tells which entry point opened it. */
    public static void showPrompt(Activity activity, String source) {
        AppComponent.Companion.getInstance().showPremiumOffering(activity, source);
    }
}
