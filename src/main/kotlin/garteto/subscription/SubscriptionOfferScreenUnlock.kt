package garteto.subscription

import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionmodel.OfferScreen
import kotlinx.coroutines.flow.Flow

/** The unlock offer as it shows: its title and text, and the packages whose plans unlock the item. */
data class UnlockData(val title: String, val description: String, val packageIds: List<String>)

/** The unlock offers: the one that a touch point names, and the default one. */
interface SubscriptionOfferScreenUnlockRepo {
    /**
     * Only this lookup takes a touch point and config; the default one takes neither.
     */
    suspend fun getUnlockData(touchPoint: String, config: OfferScreenConfig): OfferScreen?
    suspend fun getDefaultUnlockData(): OfferScreen?
}

/**
 * Emits UnlockData, possibly null, where the repo returns an OfferScreen.
 */
interface SubscriptionOfferScreenUnlockUseCase {
    fun fetchUnlockData(touchPoint: String): Flow<UnlockData?>
}
