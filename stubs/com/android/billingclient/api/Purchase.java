/* Stand-in for Play Billing's Purchase (not served). */
package com.android.billingclient.api;

/**
 * Empty in this stub; Play Billing's Purchase carries the purchase token and its JSON.
 */
public final class Purchase {
}
