/*
 * Implements the subscription ribbon repository by delegating, without state of its own: ribbon
 * fetches go to the data source, subscription status comes from the current user subscription, and
 * session keys live in the shared ribbon cache. addSessionKey and containsSessionKey both use
 * ribbonCache.sessionKeys, so a key added through one is seen by the other.
 */
package com.renlenex.subscription

import java.io.InputStream
import garteto.ribboncache.RibbonCache
import garteto.subscription.RibbonResult
import garteto.subscription.RibbonState
import garteto.subscription.SubscriptionRibbonDataSource
import garteto.subscription.SubscriptionRibbonRepository
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.usersubscription.SubscriptionType

class SubscriptionRibbonUseCaseImpl(
    val subscriptionRibbonRepo: SubscriptionRibbonDataSource,
    val subscriptionRepo: SubscriptionRepo,
    val ribbonCache: RibbonCache
) : SubscriptionRibbonRepository {

    override fun isSubscribed(): Boolean? = subscriptionRepo.userSubscription().isSubscribed

    override suspend fun fetchRibbonState(): RibbonState? =
        subscriptionRibbonRepo.getRibbonState()

    /**
     * Always requests the fixed screen name "my_network", with no stream fallback.
     */
    override suspend fun reportNetwork(map: Map<String, String>): RibbonResult? =
        subscriptionRibbonRepo.fetchRibbon("my_network", map)

    /**
     * Returns the same value as isSubscribed, reading the subscription without waiting.
     */
    override suspend fun checkSubscribed(): Boolean? = isSubscribed()

    override fun containsSessionKey(sessionKey: String): Boolean =
        ribbonCache.sessionKeys.contains(sessionKey)

    /**
     * A null or non-Pro type gives false, never null.
     */
    override fun isProSubscription(): Boolean? =
        (subscriptionRepo.userSubscription().type == SubscriptionType.Pro)

    // Falls back to the stream-based lookup when fetchRibbon returns null.
    override suspend fun getSubscriptionRibbon(
        map: Map<String, String>, screensName: String,
        firstStream: InputStream, secondStream: InputStream): RibbonResult? =
        subscriptionRibbonRepo.fetchRibbon(screensName, map)
            ?: subscriptionRibbonRepo.fetchRibbonFromStream(map, screensName, firstStream, secondStream)

    override fun addSessionKey(sessionKey: String) {
        ribbonCache.sessionKeys.add(sessionKey)
    }
}
