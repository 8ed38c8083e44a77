package garteto.subscription

/** Opens the subscription offer from a tool; no tool here opens it yet. */
class SubscriptionNavigator
