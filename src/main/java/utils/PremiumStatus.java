package utils;

import premium.AppComponent;

/** Whether the user has an active premium purchase. */
public final class PremiumStatus {
    private PremiumStatus() {
    }

    public static boolean isPremium() {
        // Asked on every call; nothing is cached here.
        return AppComponent.a_2.a().hasActivePurchase();
    }
}
