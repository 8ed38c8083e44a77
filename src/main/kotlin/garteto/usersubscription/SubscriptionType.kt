package garteto.usersubscription

/** The plan the user holds: none, a plan below the top one, or the top (pro) plan. */
enum class SubscriptionType { None, Plus, Pro }
