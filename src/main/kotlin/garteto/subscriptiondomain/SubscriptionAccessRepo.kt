package garteto.subscriptiondomain

import kotlinx.coroutines.flow.Flow

/** Whether a partner user is granted the subscription, and granting it to an order. */
interface SubscriptionAccessRepo {
    /**
     * Items are nullable, so collectors must handle null as well as true and false.
     */
    fun requestPAUserSubscriptionGranted(actionSource: String, invalidateCache: Boolean): Flow<Boolean?>
    fun isLoggedIn(): Boolean
    suspend fun provideAccess(originalOrderId: String)
}
