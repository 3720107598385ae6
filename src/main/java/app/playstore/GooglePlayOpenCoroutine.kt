package app.playstore

import android.app.Activity
import kotlinx.coroutines.delay

/**
 * Opens Google Play, optionally after a short delay.
 */
class GooglePlayOpenCoroutine(private val activity: Activity, private val delay: Boolean) {
    /**
     * When delay is false, Google Play opens immediately with no suspension.
     */
    suspend fun openGooglePlay() {
        if(delay) {
            // The delay function suspends without blocking the thread, and a cancelled coroutine
            // never reaches the open call.
            delay(500)
        }
        PremiumHelperUtils.openGooglePlay(activity)
    }
}
