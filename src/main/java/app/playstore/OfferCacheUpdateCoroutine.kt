package app.playstore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

/**
 * Запускает загрузку предложений в кэш в отдельной сопрограмме.
 */
internal class OfferCacheUpdateCoroutine(private val billing: Billing) {

    /**
     * Returns as soon as the load is launched; it does not wait for the offers to be cached.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        scope.launch(m0_2.a) {
            OfferCacheLoadCoroutine(billing).invokeSuspend()
        }
    }
}
