/*
 * A Koin module. The repository and AnalyticsService are singletons shared by every consumer. Each
 * view model is made per owner through viewModel, with its dependencies resolved by type.
 */
package com.renlenex.subscription.warmup

import garteto.analytics.AnalyticsService
import garteto.dispatchers.CoroutineDispatchers
import garteto.warmup.MobileActivationWarmUpMapper
import garteto.warmup.MobileActivationWarmUpRepo
import garteto.warmup.OfferViewModel
import garteto.warmup.ScreenViewModel
import garteto.warmup.WarmUpSharedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The bindings of the warm-up offers: the mobile-activation warm-up's data and the pager's view models. */
val warmUpModule = module {
    single<MobileActivationWarmUpRepo> {
        // The repo gets the io dispatcher, a new mapper of its own and two other dependencies
        // resolved from the graph.
        MobileActivationWarmUpRepoImpl(get<CoroutineDispatchers>().io, get(), MobileActivationWarmUpMapper(), get())
    }
    viewModel { OfferViewModel(get()) }
    viewModel { WarmUpSharedViewModel() }
    viewModel { ScreenViewModel(get(), get(), get()) }
    single { AnalyticsService() }
    viewModel { WarmUpContentViewModel(get()) }
}
