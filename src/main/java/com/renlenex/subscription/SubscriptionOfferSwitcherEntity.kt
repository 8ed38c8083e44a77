/*
 * Carries the offer switcher's mapped main screen and popup as a Serializable value, with
 * serialVersionUID fixed at 1.
 */
package com.renlenex.subscription

import java.io.Serializable

data class SubscriptionOfferSwitcherEntity(
    val mainScreen: TierSwitcherMainScreenEntity?,
    val popup: TierSwitcherPopupScreenEntity?,
    val userHadSubscriptionForPackage: Boolean = false
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
