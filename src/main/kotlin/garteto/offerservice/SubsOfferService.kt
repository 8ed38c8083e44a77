package garteto.offerservice

/** The offer picker under the name that the square banner's repository uses. */
typealias SubsOfferService = garteto.offers.SubscriptionOfferService
