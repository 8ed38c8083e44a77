package garteto.subscription

/** Holds the subscription repository for the screens that ask for it. */
class SubscriptionRepositoryHolder
