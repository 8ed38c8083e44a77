/*
 * Decides whether a win-back offer should be shown for a touch point. It reads the cancellation
 * state and the current subscription, and sets the repository's pending win-back flag along the
 * way. It returns the decision together with the state's config and params.
 */
package com.renlenex.subscription

import com.renlenex.payment.api.subscription.SubscriptionUtils
import kotlinx.coroutines.coroutineScope
import garteto.cancellation.CancellationRepository
import garteto.cancellation.CancellationResult
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.usersubscription.type.UserSubscriptionType
import garteto.usersubscription.type.UserSubscriptionTypeNone

class CancellationFlowUseCaseImpl(
    private val cancellationRepository: CancellationRepository,
    private val subscriptionRepository: SubscriptionRepo
) {

    suspend fun decideShowWinBack(touchPoint: String): CancellationResult = coroutineScope {
        val subscriptionType = UserSubscriptionType
        val none = UserSubscriptionTypeNone

        val state = cancellationRepository.getState(touchPoint)
        val subscribed = subscriptionRepository.currentSubscription()
        var hasPaidSub = false
        // The cancellation-period check runs only when the type equals UserSubscriptionTypeNone;
        // for any other type hasPaidSub stays false.
        if (subscribed.type == none) {
            hasPaidSub = isUserUnderCancellationPeriodTime(subscribed.startTime, subscribed.endTime)
        }

        // If the repository says to show win-back, the flag is set. Otherwise, an attempt count of
        // exactly one with type UserSubscriptionType or none clears it, and any other type sets
        // it.
        if (cancellationRepository.shouldShowWinBack()) {
            cancellationRepository.setWinBackPending(true)
        } else {
            if (cancellationRepository.getAttemptCount() == 1 && (subscribed.type == subscriptionType || subscribed.type == none)) {
                cancellationRepository.setWinBackPending(false)
            }
            if (subscribed.type != none && subscribed.type != subscriptionType) {
                cancellationRepository.setWinBackPending(true)
            }
        }

        // The expiry state is always queried, whatever the subscription type is
        val offerExpired = cancellationRepository.isOfferExpired()
        val cond3 = subscribed.type == subscriptionType && offerExpired

        var cond1 = false
        // cond1 needs the retry count below state.maxRetryCount (2 of 3 passes, 3 of 3 fails) and
        // an allowed reminder; an intervalDays of 0 skips the day check.
        if (cancellationRepository.getRetryCount() < state.maxRetryCount) {
            if (cancellationRepository.canShowReminder()) {
                if (state.intervalDays == 0) {
                    cond1 = true
                } else if (cancellationRepository.isAllowedForDays(state.intervalDays)) {
                    cond1 = true
                }
            }
        }

        val map = subscriptionRepository.getSubscriptionMap()
        val cond2 = SubscriptionUtils.hasValidEntries(map)

        // All four must hold, and either hasPaidSub or cond3 can satisfy the subscription
        // condition.
        val shouldShow = !subscribed.isCanceled && (hasPaidSub || cond3) && cond2 && cond1

        CancellationResult(shouldShow, state.winBackConfig, state.winBackParams)
    }

    /**
     * True while the time since startTime is under the period the repository gives for endTime;
     * for example, start 1000, now 5000 and period 10000 gives 4000 < 10000.
     */
    private suspend fun isUserUnderCancellationPeriodTime(startTime: Long, endTime: String?): Boolean {
        val cancellationPeriod = cancellationRepository.getCancellationPeriod(endTime)
        return System.currentTimeMillis() - startTime < cancellationPeriod
    }
}
