/*
 * Koin bindings for the subscription screens. Interfaces such as SubscriptionPreferencesRepo,
 * SubscriptionTermsAndConditionsRepo and the trial-rundown repo and use case are bound to
 * implementations, so callers ask for the interface type. SubscriptionApiService is built by
 * Retrofit on a localhost base URL. Its OkHttp client's interceptor is the single
 * InMemorySubscriptionServer, so every request of the service passes through that interceptor
 * first.
 */
package com.renlenex.subscription

import android.content.Context
import com.renlenex.subscription.credits.AiCreditInfoPageViewModel
import com.renlenex.subscription.grace.GraceOnHoldViewModel
import com.renlenex.subscription.tiers.HalfTrailRundownViewModel
import garteto.offers.SubscriptionOfferService
import garteto.subscription.SubscriptionOfferScreenTrialRundownRepo
import garteto.subscription.SubscriptionOfferScreenTrialRundownUseCase
import garteto.subscriptionrepo.SubscriptionRepo
import com.renlenex.subscription.limitation.SubscriptionLimitationViewModel
import com.renlenex.subscription.termsconditions.data.SubscriptionTermsAndConditionsRepoImpl
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.termsdomain.SubscriptionTermsAndConditionsRepo
import garteto.tiers.SubscriptionOfferHalfScreenTiersViewModel
import garteto.termsdomain.TermsAndConditionsMapper
import garteto.viewmodel.SubscriptionTermsAndConditionsViewModel
import garteto.subscription.InMemorySubscriptionServer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import garteto.preferences.Preferences
import garteto.settings.RemoteSettings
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
        // These preferences live in the private "subscription" SharedPreferences file.
        SubscriptionPreferencesRepoImpl(Preferences(androidContext().getSharedPreferences("subscription", Context.MODE_PRIVATE)))
    }
    single<SubscriptionPreferencesUseCase> { SubscriptionPreferencesUseCaseImpl(get()) }
    viewModel { GraceOnHoldViewModel(androidContext(), get(), get()) }
    single { RewardedAdManager(get()) }
    factory { SubscriptionCleaner(get()) }
    viewModel { AiCreditInfoPageViewModel(get(), get()) }
    // The server gets a lambda, not a number. Each call reads
    // SubscriptionLimitationViewModel.deviceLimit from the settings again, so a changed setting is
    // seen without rebuilding the server.
    single { InMemorySubscriptionServer(get<RemoteSettings>().let { settings -> { SubscriptionLimitationViewModel.deviceLimit(settings) } }) }
    single {
        // This is the same single InMemorySubscriptionServer that any other get() returns, so the
        // client and those callers share its state.
        val client = OkHttpClient.Builder().addInterceptor(get<InMemorySubscriptionServer>()).build()
        // Gson turns JSON bodies into the service's return types. Retrofit accepts a base URL only
        // if it ends with a slash.
        Retrofit.Builder().baseUrl("http://localhost/").client(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(SubscriptionApiService::class.java)
    }
    viewModel { SubscriptionLimitationViewModel(androidContext(), get(), get()) }
    single<SubscriptionTermsAndConditionsRepo> { SubscriptionTermsAndConditionsRepoImpl(get(), TermsAndConditionsMapper()) }
    viewModel { SubscriptionTermsAndConditionsViewModel(get()) }
    viewModel { SubscriptionCommonViewModel() }
    viewModel { GoldBenefitsHalfScreenViewModel(get()) }
    viewModel { SubscriptionOfferHalfScreenTiersViewModel(get()) }
    // One SubscriptionRepo for the whole container, so every view model that gets it shares it.
    single { SubscriptionRepo(get()) }
    single { SubscriptionOfferService() }
    factory { SubscriptionSecondFreeTrialHelper(get()) }
    single<SubscriptionOfferScreenTrialRundownRepo> { SubscriptionOfferScreenTrialRundownRepoImpl(get(), get(), get()) }
    single<SubscriptionOfferScreenTrialRundownUseCase> { SubscriptionOfferScreenTrialRundownUseCaseImpl(get(), get()) }
    viewModel { HalfTrailRundownViewModel(get()) }
}
