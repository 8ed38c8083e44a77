/*
 * The ribbon cache, data source and repository are singles, so all paywall screens share one
 * ribbon chain, while each view model is created once per owner. Use cases and view models get
 * their dependencies by type through get().
 */
package com.renlenex.subscription

import com.renlenex.subscription.transformable.SubscriptionRemoveAdsViewModel
import garteto.newgold.SubscriptionNewGoldViewModel
import garteto.offer.SubscriptionOfferBoredAdsViewModel
import garteto.ribboncache.RibbonCache
import garteto.subscription.OfferButtonsViewModel
import garteto.subscription.OfferRemoveAdsUseCase
import garteto.transformable.SubscriptionOfferScreenPerfectViewModel
import garteto.transformable.SubscriptionOfferScreenVoggleViewModel
import garteto.subscription.SubscriptionRibbonDataSource
import garteto.subscription.SubscriptionRibbonDataSourceImpl
import garteto.subscription.SubscriptionRibbonRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The paywall and offer screens' view models and their data. */
val subscriptionPaywallsModule = module {
    single { OfferRemoveAdsUseCase(get(), get()) }
    single { RibbonCache() }
    single<SubscriptionRibbonDataSource> { SubscriptionRibbonDataSourceImpl(get()) }
    // Anything that asks for SubscriptionRibbonRepository receives SubscriptionRibbonUseCaseImpl.
    single<SubscriptionRibbonRepository> { SubscriptionRibbonUseCaseImpl(get(), get(), get()) }
    viewModel { SubscriptionRemoveAdsViewModel(get(), get()) }
    // SubscriptionViewModel takes no dependencies; screens see the same state only if they ask the
    // same owner for it.
    viewModel { SubscriptionViewModel() }
    viewModel { SubscriptionOfferBoredAdsViewModel(get(), get()) }
    viewModel { SubscriptionNewGoldViewModel(get(), get()) }
    viewModel { SubscriptionOfferScreenPerfectViewModel(get(), get(), get()) }
    // OfferButtonsViewModel also has no dependencies.
    viewModel { OfferButtonsViewModel() }
    viewModel { SubscriptionOfferScreenVoggleViewModel(get(), get()) }
}
