/*
 * Koin creates each single entry once per container and each viewModel entry once per owner. Every
 * get() is resolved by type, from this module or another loaded one, when the entry is first
 * created.
 */
package com.renlenex.subscription

import garteto.cache.SmartSuggestionToolTipCache
import garteto.smartsuggestion.SmartSuggestionRepo
import garteto.subscriptiondomain.SubscriptionAccessRepo
import com.renlenex.subscription.tiervideo.SubscriptionFullscreenVideoRepoImpl
import com.renlenex.subscription.tiervideo.SubscriptionReminderHalfScreenRepoImpl
import com.renlenex.subscription.tiervideo.SubscriptionReminderHalfScreenUseCaseImpl
import garteto.subscription.SubscriptionFullscreenVideoRepo
import garteto.subscription.SubscriptionReminderHalfScreenRepo
import garteto.usecases.SubscriptionReminderHalfScreenUseCase
import com.renlenex.subscription.transformable.SubscriptionHalfOfferScreenViewModel
import garteto.offerscreen.SubscriptionFlowHandler
import garteto.subscription.UpsellRepo
import garteto.squarebanner.SubscriptionSquareBannerViewModel
import garteto.subscriptiondomain.SquareBannerRepo
import garteto.subscription.SubscriptionOfferScreenReplayRepo
import garteto.subscription.SubscriptionOfferScreenReplayUseCase
import garteto.subscription.SubscriptionOfferScreenUnlockRepo
import garteto.subscription.SubscriptionOfferScreenUnlockUseCase
import garteto.goldie.GoldieOfferViewModel
import garteto.subscription.GoldieRepo
import garteto.subscription.GoldieUseCase
import garteto.subscription.TiersRepo
import garteto.subscription.TiersUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The bindings of the offer and paywall screens and the data behind them. */
val subscriptionOffersModule = module {
    // Dispatchers.IO is passed directly, so these repos take no dispatcher from Koin.
    single<SubscriptionAccessRepo> { SubscriptionAccessRepoImpl(Dispatchers.IO, get(), get()) }
    // As a single, one tooltip cache is shared by everything that asks for it.
    single { SmartSuggestionToolTipCache() }
    single<SmartSuggestionRepo> { SmartSuggestionRepoImpl(get(), get()) }
    single<SubscriptionFullscreenVideoRepo> { SubscriptionFullscreenVideoRepoImpl(Dispatchers.IO, get(), get()) }
    single<SubscriptionReminderHalfScreenRepo> { SubscriptionReminderHalfScreenRepoImpl(Dispatchers.IO, get(), get()) }
    single<SubscriptionReminderHalfScreenUseCase> { SubscriptionReminderHalfScreenUseCaseImpl(get(), get()) }
    // Each get() must match a binding when the view model is created, otherwise Koin throws at
    // that point.
    viewModel { TierThankYouHalfScreenViewModel(get(), get(), get()) }
    single<UpsellRepo> { UpsellRepoImpl(get()) }
    single { SubscriptionFlowHandler() }
    viewModel { SubscriptionHalfOfferScreenViewModel() }
    single<SquareBannerRepo> { SubscriptionSquareBannerRepoImpl(get(), get(), get()) }
    viewModel { SubscriptionSquareBannerViewModel(get(), get()) }
    // The four get() calls fill the constructor in order: the API service, remote settings, the
    // offer service and the second-free-trial helper.
    single<SubscriptionOfferScreenReplayRepo> { SubscriptionOfferScreenReplayRepoImpl(get(), get(), get(), get()) }
    single<SubscriptionOfferScreenReplayUseCase> { SubscriptionOfferScreenReplayUseCaseImpl(get(), get()) }
    // The two get() calls give remote settings and the second-free-trial helper.
    single<SubscriptionOfferScreenUnlockRepo> { SubscriptionOfferScreenUnlockRepoImpl(get(), get()) }
    single<SubscriptionOfferScreenUnlockUseCase> { SubscriptionOfferScreenUnlockUseCaseImpl(get(), get()) }
    // The repo is registered under its own type so the next two bindings can hand out this same
    // instance.
    single { TierOffersRepoImpl(get(), get()) }
    // GoldieRepo and TiersRepo both resolve to the one TierOffersRepoImpl, which implements both
    // interfaces, rather than to two separate repos.
    single<GoldieRepo> { get<TierOffersRepoImpl>() }
    single<TiersRepo> { get<TierOffersRepoImpl>() }
    single<GoldieUseCase> { SubscriptionOfferScreenGoldieUseCaseImpl(get(), get()) }
    single<TiersUseCase> { SubscriptionOfferScreenCycleUseCaseImpl(get(), get()) }
    // Each owner gets its own GoldieOfferViewModel.
    viewModel { GoldieOfferViewModel(get()) }
}
