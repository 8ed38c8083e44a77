// Stand-in for the Play Billing library's purchases-updated listener (billing is not rebuilt): told of the result of a
// purchase flow and the purchases it gave.
package garteto.billing

fun interface PurchaseUpdateCallback {
    fun onPurchasesUpdated(result: com.android.billingclient.api.a, list: List<*>?)
}
