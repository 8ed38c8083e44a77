/*
 * Fetches a touch point's reminder half screen by reading the user's subscription map from
 * SubscriptionRepo on each call. It wraps that map in OfferScreensResolverParams and passes it to
 * the reminder repository.
 */
package com.renlenex.subscription.tiervideo

import garteto.subscription.OfferScreensResolverParams
import garteto.subscription.SubscriptionReminderHalfScreenRepo
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.usecases.SubscriptionReminderHalfScreenUseCase

/** The reminder half screen of a touch point, chosen with the user's subscription. */
class SubscriptionReminderHalfScreenUseCaseImpl(
    private val repo: SubscriptionReminderHalfScreenRepo,
    private val subscriptionRepo: SubscriptionRepo,
) : SubscriptionReminderHalfScreenUseCase {
    override suspend fun getHalfScreenData(touchPoint: String) =
        repo.getReminderHalfScreen(touchPoint, OfferScreensResolverParams(subscriptionRepo.getSubscriptionMap()))
}
