/*
 * Acts as a callback: given a P5, it hands the view model's launch helper a
 * SubscriptionOfferScreenLoader built from the stored tier, offer type and screen name plus that
 * P5.
 */
package com.renlenex.subscription.management

import com.renlenex.base.PABaseViewModel
import garteto.SZ.P5

class SubscriptionOfferLauncher(
    @JvmField val viewModel: TiersManagementScreenViewModel,
    @JvmField val tierName: String,
    @JvmField val offerType: String,
    @JvmField val screenName: String
) : (P5) -> Unit {

    override fun invoke(currentPackage: P5) {
        // A fresh loader is built on each call, with the received P5 and a null continuation.
        PABaseViewModel.launch(
            viewModel,
            SubscriptionOfferScreenLoader(
                viewModel = viewModel,
                tierName = tierName,
                offerType = offerType,
                screenName = screenName,
                currentPackage = currentPackage,
                continuation = null
            )
        )
    }

}
