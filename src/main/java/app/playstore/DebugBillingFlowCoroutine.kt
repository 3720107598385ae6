/*
 * Simulates a finished purchase for a debug offer without contacting the store. It builds one fake
 * purchase with matching SkuDetails and stores the premium flag in preferences and Billing state.
 * It then schedules registration and an acknowledge worker, and emits a PurchaseResult on
 * billing.purchaseResults.
 */
package app.playstore

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.l_2
import com.zipoapps.premiumhelper.AcknowledgePurchaseWorker
import gd.AppComponent
import gd.Offer
import id.PrefKeys
import java.util.ArrayList

/**
 * Coroutine for handling debug billing flow.
 */
internal class DebugBillingFlowCoroutine(
    private val billing: Billing,
    private val offer: Offer
) {

    suspend fun invokeSuspend() {
        // The list holds exactly one purchase, so activePurchases always ends up with one entry.
        val list = mutableListOf(
            PlayStoreLauncher.createDebugPurchase(billing.application, offer.sku)
        )

        val activePurchases = ArrayList<ActivePurchase>(list.size)

        for (purchase in list) {
            val skuDetails: SkuDetails? = try {
                // The JSON sets the description "debug-offer", the value
                // LaunchBillingFlowCoroutine checks to route an offer here; productId comes from
                // the purchase's first SKU.
                SkuDetails(
                    "{\n\"title\":\"Debug offer\",\n\"price\":\"\",\n\"type\":\"subs\",\n\"subscriptionPeriod\":\"P1Y\",\n\"freeTrialPeriod\":\"P1W\",\n\"description\":\"debug-offer\",\n\"price_amount_micros\":890000,\n\"price_currency_code\":\"USD\",\n\"productId\":\"" + purchase.skus[0] + "\"\n}"
                )
            } catch (e: Exception) {
                // A parse failure or an empty skus list leaves skuDetails null, but the purchase
                // is still added.
                null
            }
            val purchaseStatus = billing.getPurchaseStatus(purchase, skuDetails)
            activePurchases.add(ActivePurchase(purchase, skuDetails, purchaseStatus))
        }

        val packageName = billing.configuration.get(PrefKeys.PREMIUM_PACKAGE_NAME)
        val packageInstalled = PlayStoreLauncher.isPackageInstalled(billing.application, packageName)

        // True if any purchase exists or the configured premium package is installed; with one
        // purchase always present it is true.
        val isPlusUser = (activePurchases.isNotEmpty() || packageInstalled)

        val preferences = billing.preferences
        with(preferences.sharedPreferences.edit()) {
            putBoolean("has_active_purchase", isPlusUser)
            apply()
        }
        val newState = preferences.hasActivePurchase()
        billing.purchaseStatus.value = newState

        billing.updateActivePurchases(activePurchases)

        if (activePurchases.isNotEmpty()) {
            val appComponent: AppComponent = AppComponent.getInstance()
            appComponent.registrationScheduler.scheduleRegister(true)

            val ctx = billing.application

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(AcknowledgePurchaseWorker::class.java)
                .setConstraints(constraints)
                .build()

            // KEEP leaves an already queued AcknowledgePurchaseWorker in place, so repeated debug
            // purchases do not stack workers; the work waits for a network connection.
            WorkManager.getInstance(ctx)
                .enqueueUniqueWork("AcknowledgePurchaseWorker", ExistingWorkPolicy.KEEP, workRequest)
        }

        val billingResult = l_2()
        billingResult.a = 0
        billingResult.b = ""
        // Wraps an l_2 with a set to 0 and b empty, together with every active purchase.
        val purchaseResult = PurchaseResult(billingResult, activePurchases)
        billing.purchaseResults.emit(purchaseResult)
    }
}
