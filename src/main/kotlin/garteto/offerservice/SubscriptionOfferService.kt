package garteto.offerservice

/** The offer picker under the name that the onboarding repository uses. */
typealias SubscriptionOfferService = garteto.offers.SubscriptionOfferService
