/*
 * Koin bindings for the flows around the subscription. A single entry makes one instance per Koin
 * container, a factory entry makes a new one at each get(), and a viewModel entry makes one per
 * ViewModel owner. Several stores get their own SharedPreferences file, opened in private mode, so
 * their keys stay apart. Each get() is resolved from the parameter's declared type, so any type
 * not bound here must be bound in another module loaded into the same container.
 */
package com.renlenex.subscription

import android.content.Context
import com.renlenex.payment.impl.subscription.onboarding.NetworkChecker
import com.renlenex.payment.impl.subscription.onboarding.SidProvider
import com.renlenex.payment.impl.subscription.onboarding.SubscriptionOnBoardingViewModel
import com.renlenex.subscription.fakesubs.FakeSubscriptionViewModel
import garteto.subscription.SubscriptionSharedViewModel
import com.renlenex.subscription.management.TiersManagementScreenViewModel
import com.renlenex.subscription.credits.CreditsViewModel
import com.renlenex.subscription.premiumhub.PremiumHubViewModel
import com.renlenex.subscription.teaser.TeaserViewModel
import garteto.hub.HalfScreenFragmentFactory
import garteto.pricing.PricingProvider
import garteto.subscription.CreditsInfoNavigator
import garteto.user.UserProvider
import com.renlenex.subscription.profileinfo.domain.ProfileInfoUseCaseImpl
import com.renlenex.subscription.profileinfo.domain.ProjectHistoryToCloudManager
import garteto.cancellation.CancellationRepository
import garteto.dispatchers.CoroutineDispatchers
import garteto.domain.CreditManagementScreenRepo
import garteto.fakesubscription.FakeSubscriptionUseCase
import garteto.preferences.Preferences
import garteto.subscription.WinBackRepository
import garteto.subscriptiondomain.SubscriptionAlertRepo
import garteto.subsinfo.SubsInfoUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** The bindings of the flows around the subscription: win-back, credits management, profile info, debug switch. */
val subscriptionFlowsModule = module {
    // One CancellationRepository answers both its own type and WinBackRepository, so both lookups
    // share one instance backed by the "win_back" preferences file.
    single { CancellationRepository(get(), Preferences(androidContext().getSharedPreferences("win_back", Context.MODE_PRIVATE))) } bind WinBackRepository::class
    factory { CancellationFlowUseCaseImpl(get(), get()) }
    single<CreditManagementScreenRepo> {
        // Runs on the io dispatcher of CoroutineDispatchers. ManageSubscriptionMapper is built in
        // place, not looked up with get().
        CreditManagementScreenRepoImpl(get<CoroutineDispatchers>().io, get(), ManageSubscriptionMapper(), get(), get())
    }
    factory { ProfileInfoUseCaseImpl(ProjectHistoryToCloudManager(get())) }
    // Being a single, every user of FakeSubscriptionUseCase gets the same instance, whose
    // preferences live in their own "debug_fake_subscription" file.
    single { FakeSubscriptionUseCase(Preferences(androidContext().getSharedPreferences("debug_fake_subscription", Context.MODE_PRIVATE))) }
    factory { SubsInfoUseCase() }
    viewModel { FakeSubscriptionViewModel(get(), get(), get()) }
    viewModel { TiersManagementScreenViewModel(get(), get()) }
    viewModel { PremiumHubViewModel(get(), get()) }
    viewModel { CreditsViewModel(get()) }
    viewModel { TeaserViewModel(get(), get()) }
    single<SubscriptionAlertRepo> {
        // Bound only under the SubscriptionAlertRepo interface, so asking for the implementation
        // type does not resolve it. Its preferences go to "subscription_onboarding".
        SubscriptionOnBoardingRepoImpl(get(), Preferences(androidContext().getSharedPreferences("subscription_onboarding", Context.MODE_PRIVATE)), get(), get())
    }
    viewModel { SubscriptionAnalyticsViewModelNew() }
    // SidProvider and NetworkChecker are made anew for each view model; the checker gets the
    // application context.
    viewModel { SubscriptionOnBoardingViewModel(get(), SidProvider(), NetworkChecker(androidContext())) }
    viewModel { SubscriptionSharedViewModel() }
    factory { HalfScreenFragmentFactory() }
    factory { CreditsInfoNavigator() }
    factory { PricingProvider(get()) }
    factory { UserProvider(get()) }
}
