/* Stand-in for Play Billing's BillingResult (not served). */
package com.android.billingclient.api;

/**
 * Empty in this stub; Play Billing's BillingResult carries a response code and a debug message.
 */
public final class BillingResult {
}
