/*
 * A Koin module for the tiers paywall: one shared TiersOfferUseCase, plus view models that Koin
 * creates for each owner.
 */
package com.renlenex.subscription.tiers

import com.renlenex.subscription.upsell.SubscriptionUpsellViewModel
import garteto.offer.OfferViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The tiers paywall's view models and data. */
val subscriptionTiersModule = module {
    // A single, so every TiersOfferViewModel gets the same use case.
    single { TiersOfferUseCase(get(), get()) }
    viewModel { TiersOfferViewModel(get()) }
    viewModel { OfferViewModel(get()) }
    viewModel { SubscriptionUpsellViewModel() }
}
