/*
 * Fills billing.offerCache with an Offer for each of up to three configured SKUs, querying them in
 * turn over one client. Start and end timestamps and the keys of failed SKUs are recorded in the
 * StartupPerformanceTracker data. A failing SKU is logged and skipped, so the others still load;
 * only an error outside the loop skips the end timestamp.
 */
package app.playstore

import com.android.billingclient.api.SkuDetails
import gd.Offer
import id.PrefKeys
import pd.StartupPerformanceTracker

/**
 * Сопрограмма для поочерёдной загрузки предложений в кэш.
 */
internal class OfferCacheLoadCoroutine(private val billing: Billing) {

    suspend fun invokeSuspend() {
        try {
            val tracker = StartupPerformanceTracker.getInstance()
            // Startup data is created here when absent, so the start timestamp has an object to
            // land in.
            val timing = tracker.startupData
                ?: StartupPerformanceTracker.StartupData(null).also { tracker.startupData = it }
            timing.offersLoadingStartTimestamp = System.currentTimeMillis()

            val client = billing.clientProvider.get()
            val skuIds = listOf(
                PrefKeys.PRIMARY_SKU,
                PrefKeys.SECONDARY_SKU,
                PrefKeys.TERTIARY_SKU
            )
            for (currentSku in skuIds) {
                try {
                    val currentSkuId = billing.configuration.get(currentSku)
                    // SKU, не заданные в конфигурации, пропускаются
                    if (currentSkuId.isEmpty()) {
                        continue
                    }
                    val skuDetails: SkuDetails = billing.querySkuDetails(client, currentSkuId)
                    val offer = Offer(
                        skuDetails.sku,
                        skuDetails.d(),
                        skuDetails
                    )
                    billing.log.info("Offer cached: $offer")
                    // The cache is keyed by the configured SKU id string, not by the PrefKeys
                    // entry.
                    billing.offerCache[currentSkuId] = offer
                } catch (e2: Exception) {
                    billing.log.log(6, e2, "Failed to load offer for sku: $currentSku")
                    val debugMeta = StartupPerformanceTracker.getInstance()
                    // Failed SKUs are listed by their PrefKeys key, and only when startup data
                    // exists.
                    debugMeta.startupData?.failedSkuList?.add(currentSku.key)
                }
            }

            // Все SKU обработаны
            val debugMeta = StartupPerformanceTracker.getInstance()
            // Set even when every SKU failed, because per-SKU errors are caught inside the loop.
            debugMeta.startupData?.offersLoadingEndTimestamp = System.currentTimeMillis()
        } catch (e: Exception) {
            billing.log.log(6, e, "Offer cache update failed")
        }
    }
}
