package com.renlenex.subscription

import android.content.Context
import com.renlenex.subscription.credits.AiCreditInfoPageViewModel
import com.renlenex.subscription.grace.GraceOnHoldViewModel
import garteto.preferences.Preferences
import garteto.subscription.SubscriptionPreferencesRepo
import garteto.subscription.SubscriptionPreferencesRepoImpl
import garteto.subscription.RewardedAdManager
import garteto.subscription.SubscriptionCleaner
import garteto.subscription.SubscriptionPreferencesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The subscription screens' bindings. */
val subscriptionModule = module {
    single<SubscriptionPreferencesRepo> {
        SubscriptionPreferencesRepoImpl(Preferences(androidContext().getSharedPreferences("subscription", Context.MODE_PRIVATE)))
    }
    single<SubscriptionPreferencesUseCase> { SubscriptionPreferencesUseCaseImpl(get()) }
    viewModel { GraceOnHoldViewModel(androidContext(), get(), get()) }
    single { RewardedAdManager(get()) }
    factory { SubscriptionCleaner(get()) }
    viewModel { AiCreditInfoPageViewModel(get(), get()) }
}
