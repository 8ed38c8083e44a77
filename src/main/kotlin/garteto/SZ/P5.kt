package garteto.SZ

/** The user's current package, and the plan (tier) that it belongs to; both null without a subscription. */
data class P5(val packageId: String?, val tierName: String?)
