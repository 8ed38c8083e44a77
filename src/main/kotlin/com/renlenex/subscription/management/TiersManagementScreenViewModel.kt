package com.renlenex.subscription.management

import androidx.lifecycle.MutableLiveData
import com.renlenex.base.PABaseViewModel
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.SZ.P5
import garteto.billing.StandInBilling
import garteto.dispatchers.CoroutineDispatchers
import garteto.subscriptionrepo.SubscriptionRepo
import java.util.UUID

/**
 * The plans screen: a tier's button opens its offer (by offer type) for the user's current package, unless the
 * user is already on that tier.
 */
class TiersManagementScreenViewModel(
    private val subscriptionRepo: SubscriptionRepo,
    dispatchers: CoroutineDispatchers,
) : PABaseViewModel(dispatchers) {
    /** The offer to open: its offer type (the half offer's name) and screen params. */
    val offerScreen = MutableLiveData<Pair<String, TransformableScreenParams>?>()

    fun openOffer(tierName: String, offerType: String, screenName: String) {
        val subscription = subscriptionRepo.userSubscription()
        // Null unless isSubscribed is true, so an unsubscribed user matches no tier and any tier's
        // offer opens. The enum name is lowercased to match the button names.
        val tier = subscription.type.name.lowercase().takeIf { subscription.isSubscribed == true }
        SubscriptionOfferLauncher(this, tierName, offerType, screenName).invoke(P5(StandInBilling.currentPackageId(), tier))
    }

    suspend fun loadOfferScreen(tierName: String, offerType: String, screenName: String, currentPackage: P5) {
        // Already on this tier: nothing is posted and no offer opens.
        if (currentPackage.tierName == tierName) return
        // Two new random UUIDs on every opening, so no two openings share them.
        val analytics = SubscriptionAnalyticsParam(screenName, null, UUID.randomUUID().toString(), null, UUID.randomUUID().toString(), tierName)
        offerScreen.value = offerType to TransformableScreenParams(analytics, "", currentPlan = currentPackage.packageId)
    }
}
