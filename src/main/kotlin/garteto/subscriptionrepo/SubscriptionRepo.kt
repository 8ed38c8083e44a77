package garteto.subscriptionrepo

import garteto.billing.StandInBilling
import garteto.model.TierCloseState
import garteto.settings.RemoteSettings
import garteto.subscription.SubscriptionPlanProvider
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.usersubscription.SubscriptionType
import garteto.usersubscription.type.UserSubscriptionType
import garteto.usersubscription.type.UserSubscriptionTypeNone

/**
 * The user's subscription as the offer screens read it: what the store's billing reports (its stand-in answers
 * unpaid unless a test sets it) and the offer settings that ship with the app.
 */
class SubscriptionRepo(
    private val remoteSettings: RemoteSettings,
    private val planProvider: SubscriptionPlanProvider = SubscriptionPlanProvider(),
) {
    /** Whether the user is subscribed, and to which plan. */
    data class UserSubscription(val isSubscribed: Boolean?, val type: SubscriptionType)

    /** The running subscription: where it stands, when it started and ends, and whether it was cancelled. */
    data class CurrentSubscription(
        val type: UserSubscriptionType,
        val startTime: Long,
        val endTime: String?,
        val isCanceled: Boolean,
    )

    /**
     * Reads billing again on every call; nothing here is cached.
     */
    fun userSubscription(): UserSubscription {
        val plan = planProvider.getPlanInfo()
        val type = when {
            // A plan with no name counts as no subscription, so isSubscribed is false and the type
            // is None.
            plan.planName == null -> SubscriptionType.None
            plan.isProsumer -> SubscriptionType.Pro
            else -> SubscriptionType.Plus
        }
        /**
         * Never null here. It is true exactly when the type is Pro or Plus.
         */
        return UserSubscription(plan.planName != null, type)
    }

    /** Billing tells no start, end or cancellation of a subscription, so those stay unknown. */
    suspend fun currentSubscription(): CurrentSubscription {
        // Grace is checked first, so a user in grace reads as GRACE even while billing reports a
        // subscription.
        val type = when {
            StandInBilling.graceDaysLeft() != null -> UserSubscriptionType.GRACE
            StandInBilling.isSubscribed() -> UserSubscriptionType
            else -> UserSubscriptionTypeNone
        }
        // 0L, null and false stand for the start, end and cancellation that billing never reports.
        return CurrentSubscription(type, 0L, null, false)
    }

    /** The user's subscription as parameters for choosing a screen: only the entries that are known. */
    suspend fun getSubscriptionMap(): Map<String, String> {
        val subscription = userSubscription()
        return buildMap {
            // Always present, as "true" or "false"; a null isSubscribed counts as "false".
            put("is_subscribed", (subscription.isSubscribed == true).toString())
            // The enum name in lower case, for example "pro" or "none".
            put("subscription_type", subscription.type.name.lowercase())
            // Each of these keys is left out, rather than left empty, when billing has no value.
            StandInBilling.currentPackageId()?.let { put("package_id", it) }
            StandInBilling.originalOrderId()?.let { put("original_order_id", it) }
        }
    }

    /**
     * Gives the same result as getSubscriptionMap().
     */
    suspend fun fetchSubscriptionMap(): Map<String, String> = getSubscriptionMap()

    /** The packages of the subscriptions the user holds. */
    suspend fun getSubscriptions(): List<String> =
        listOfNotNull(StandInBilling.currentPackageId()?.takeIf { StandInBilling.isSubscribed() })

    /** The packages the user has bought. */
    suspend fun getPurchaseHistory(): List<String> = listOfNotNull(StandInBilling.currentPackageId())

    /** The store's introductory-price offer for the user; billing makes none. */
    suspend fun getPromotionOfferInfo(): String? = null

    /**
     * Missing settings give an OfferScreenConfig with its defaults, never null.
     */
    suspend fun getOfferScreenConfig(): OfferScreenConfig =
        remoteSettings.getSetting("offer_screen_config", OfferScreenConfig::class.java) ?: OfferScreenConfig()

    suspend fun getTierCloseState(): TierCloseState {
        val plan = planProvider.getPlanInfo().planName
        // The first argument is true when the user has no plan; the plan name goes along as it is.
        return TierCloseState(plan == null, plan)
    }
}
