package com.renlenex.subscription.management

import garteto.SZ.P5
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine that loads the offer screen of a tier for the user's current package. */
class SubscriptionOfferScreenLoader(
    private val viewModel: TiersManagementScreenViewModel,
    private val tierName: String,
    private val offerType: String,
    private val screenName: String,
    private val currentPackage: P5,
    @Suppress("unused") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; the load runs in the calling coroutine and returns at once when the
     * user is already on the tier.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.loadOfferScreen(tierName, offerType, screenName, currentPackage)
}
