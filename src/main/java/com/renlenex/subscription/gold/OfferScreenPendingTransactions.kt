/*
 * Serializable pair of start and exit animation values, both 0 by default, with a fixed
 * serialVersionUID.
 */
package com.renlenex.subscription.gold

import java.io.Serializable

class OfferScreenPendingTransactions(
    val startAnimation: Int = 0,
    val exitAnimation: Int = 0
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
