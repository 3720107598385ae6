/*
 * Acknowledges one purchase by passing its purchase token and the given c_2 client to
 * billing.acknowledgePurchase when the instance is invoked.
 */
package app.playstore

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2

/**
 * Сопрограмма, обрабатывающая одну покупку по её токену.
 */
internal class ActivePurchaseCheckCoroutine(
    private val billing: Billing,
    private val client: c_2,
    private val purchase: Purchase
) {

    suspend operator fun invoke() = billing.acknowledgePurchase(client, purchase.purchaseToken)
}
