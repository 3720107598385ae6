/*
 * Starts a purchase for one offer. Offers whose details carry the description "debug-offer" go to
 * billing.launchDebugBillingFlow. Other offers get SkuDetails and flow parameters tied to the
 * account id, and those parameters are launched on the activity. Any exception is logged and
 * emitted as a PurchaseResult with no purchases.
 */
package app.playstore

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l_2
import gd.Offer
import java.util.ArrayList

/**
 * Сопрограмма для запуска процесса покупки.
 */
internal class LaunchBillingFlowCoroutine(
    private val offer: Offer,
    private val billing: Billing,
    private val activity: Activity
) {

    suspend fun invokeSuspend() {
        try {
            // Для отладочного предложения запускается имитация покупки
            if (offer.skuDetails?.b?.optString("description") == "debug-offer") {
                billing.launchDebugBillingFlow(activity, offer)
                return
            }

            val client = billing.clientProvider.get()
            // Details already on the offer spare a query; only offers without them call
            // getSkuDetails.
            val skuDetails = offer.skuDetails
                ?: billing.getSkuDetails(client, offer.sku, offer.skuType)

            val paramsBuilder = k_2.a_2(0)
            val list = ArrayList<SkuDetails>()
            list.add(skuDetails)
            paramsBuilder.b = list
            paramsBuilder.a = billing.accountIdProvider.get()
            paramsBuilder.c = true
            val flowParams = paramsBuilder.a()
            billing.log.info("Launching billing flow for offer: $offer")
            client.e(activity, flowParams)
        } catch (e: Exception) {
            billing.log.error(e)
            // A missing message becomes an empty string; it goes into field b with a set to 5, and
            // the purchase list is null.
            val message = e.message ?: ""
            val billingResult = l_2()
            billingResult.a = 5
            billingResult.b = message
            billing.purchaseResults.emit(PurchaseResult(billingResult, null))
        }
    }
}
