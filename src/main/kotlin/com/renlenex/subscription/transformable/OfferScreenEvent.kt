package com.renlenex.subscription.transformable

/** What happens on an offer screen. */
sealed class OfferScreenEvent {
    /** The offer screen was closed. */
    object Dismissed : OfferScreenEvent()
}
