package com.renlenex.subscription.cancellation

import com.renlenex.subscription.transformable.HorizontalRadioBtnViewModel
import garteto.subscription.CancellationScreenDataUseCase
import garteto.user.UserSubscription
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The bindings of the win-back offer on cancellation: its data, the flow, and the package box's pick. */
val winBackOfferModule = module {
    // These are factories, so each injection builds a new instance.
    factory { CancellationScreenDataUseCase(get(), get()) }
    factory { UserSubscription(get()) }
    // Each view model gets its own state flow, starting at null.
    viewModel { SubscriptionOfferCancellationViewModel(get(), get(), MutableStateFlow(null)) }
    viewModel { CancellationFlowViewModel(get()) }
    viewModel { HorizontalRadioBtnViewModel() }
}
