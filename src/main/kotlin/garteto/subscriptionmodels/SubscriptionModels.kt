package garteto.subscriptionmodels

/** A plan offered by a paywall, by [id]. */
data class SubscriptionOption(val id: String, val title: String)

/** A period tab of a paywall ("monthly", "yearly"). */
data class TabOption(val id: String, val title: String)
