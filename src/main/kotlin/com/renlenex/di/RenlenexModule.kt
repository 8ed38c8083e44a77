/*
 * Declares the Koin bindings for settings, force update, the user session and its REST services,
 * analytics, AI-avatar downloads, ads, payments and subscriptions. Two Preferences singletons are
 * kept apart by the qualifiers "user" and "force_update", so any get() for Preferences has to name
 * one of them. The user REST services all come from one Retrofit named "user_api", whose OkHttp
 * client reports network events to the monitoring listener factory and passes each call through
 * InMemoryUserApiServer. Most bindings are single and made on first get; AiAvatarPackDownloader is
 * a factory, made anew for each request, and Fresco is set up as Koin starts.
 */
package com.renlenex.di

import android.content.Context
import com.renlenex.ads.NativeAdViewModel
import com.renlenex.aiAvatar.AiAvatarDownloadFactory
import com.renlenex.analytics.PANetworkMonitoringEventListenerFactory
import com.renlenex.editor.aiavatar.pack.download.AiAvatarPackDownloader
import com.renlenex.studio.R
import com.renlenex.update.EmailUpdateApiService
import com.renlenex.update.EmailUpdateUseCaseImpl
import com.renlenex.update.ForceUpdateRepoImpl
import com.renlenex.user.service.api.GetUserApiService
import com.renlenex.user.service.api.InMemoryUserApiServer
import com.renlenex.user.service.api.UserUpdateApiService
import com.renlenex.user.userstate.UserStateManager
import garteto.addata.NativeAdRepository
import garteto.addata.StandInNativeAdRepository
import garteto.analytics.AnalyticsSdk
import garteto.analytics.AnalyticsTracker
import garteto.analytics.EventTracker
import garteto.payment.PaymentRepositoryHolder
import garteto.subscription.SubscriptionManager
import garteto.subscription.SubscriptionRepositoryHolder
import garteto.viewmodel.RewardedOpInViewModel
import garteto.viewmodel.RewardedPopupRepository
import garteto.viewmodel.StandInRewardedPopupRepository
import garteto.credits.StandInCreditsService
import garteto.notification.Notifier
import garteto.rewardedad.StandInRewardedAd
import garteto.viewmodel.NativeIntRepository
import garteto.viewmodel.NativeInterstitialViewModel
import garteto.viewmodel.StandInNativeIntRepository
import com.renlenex.subscription.ads.CreditRewardViewModel
import com.renlenex.subscription.viewmodel.PaymentViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import garteto.dispatchers.PaDispatchers
import garteto.notifier.ActionNotifier
import garteto.preferences.Preferences
import garteto.settings.SettingsService
import garteto.token.TokenUseCase
import garteto.update.EmailUpdateRepo
import garteto.update.EmailUpdateUseCase
import garteto.update.ForceUpdateRepo
import garteto.update.ForceUpdateSettingsMapper
import garteto.update.RealEmailUpdateRepo
import garteto.usersession.UserSession
import garteto.userusecase.GetUserUseCase
import garteto.userusecase.UserCacheUseCase
import com.facebook.drawee.backends.pipeline.Fresco
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The user API's address: this machine, where the stand-in server answers. */
private const val USER_API_BASE_URL = "http://localhost/"

/** Settings, force update, user session, email change, network monitoring, AI-avatar downloads, native ads. */
val renlenexModule = module {
    // Each qualified Preferences wraps its own private SharedPreferences file, so user-session
    // keys and force-update keys never share a file.
    single(named("user")) { Preferences(androidContext().getSharedPreferences("user_session", Context.MODE_PRIVATE)) }
    single(named("force_update")) { Preferences(androidContext().getSharedPreferences("force_update", Context.MODE_PRIVATE)) }
    single { PaDispatchers() }
    single {
        // SettingsService gets a reader function, not the text: each call opens the raw
        // app_settings resource, reads it whole, and `use` closes the reader even when reading
        // throws.
        SettingsService { androidContext().resources.openRawResource(R.raw.app_settings).bufferedReader().use { it.readText() } }
    }
    single { ForceUpdateSettingsMapper() }
    // The second argument has to be asked for by name because two Preferences are bound; the other
    // three are resolved by type.
    single<ForceUpdateRepo> { ForceUpdateRepoImpl(get(), get(named("force_update")), get(), get()) }

    single { AnalyticsSdk(AnalyticsSdk.SdkSettings(null, null) { false }, AnalyticsSdk.RequestLogger()) }
    single { PANetworkMonitoringEventListenerFactory(get()) }
    single { InMemoryUserApiServer() }
    // The client is bound only under "user_api", so the services below must fetch it with the same
    // qualifier.
    single(named("user_api")) {
        val client = OkHttpClient.Builder()
            .eventListenerFactory(get<PANetworkMonitoringEventListenerFactory>())
            .addInterceptor(get<InMemoryUserApiServer>())
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit.Builder().baseUrl(USER_API_BASE_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // All three services share the one Retrofit and so the one client, with its event listener and
    // interceptor.
    single { get<Retrofit>(named("user_api")).create(EmailUpdateApiService::class.java) }
    single { get<Retrofit>(named("user_api")).create(GetUserApiService::class.java) }
    single { get<Retrofit>(named("user_api")).create(UserUpdateApiService::class.java) }
    single<EmailUpdateRepo> { RealEmailUpdateRepo(get()) }
    single<EmailUpdateUseCase> { EmailUpdateUseCaseImpl(get()) }

    // Both user use cases read and write the "user" Preferences, the same file UserStateManager
    // gets below.
    single { UserCacheUseCase(get(named("user"))) }
    single { TokenUseCase(get(named("user"))) }
    single { GetUserUseCase(get()) }
    single { ActionNotifier(androidContext()) }
    // Of the seven arguments, the first two come from the Android context, the next four are
    // resolved by type, and the last is the "user" Preferences by name.
    single<UserSession> {
        UserStateManager(androidContext(), androidContext().contentResolver, get(), get(), get(), get(), get(named("user")))
    }

    // The AiAvatarDownloadFactory instance is itself the definition, so Koin calls it on every get
    // and each caller gets a new downloader.
    factory<AiAvatarPackDownloader>(definition = AiAvatarDownloadFactory())

    single<NativeAdRepository> { StandInNativeAdRepository() }
    // viewModel bindings are kept in the asking screen's ViewModelStore, so each screen gets its
    // own instance that lives as long as that screen.
    viewModel { NativeAdViewModel() }
    single<NativeIntRepository> { StandInNativeIntRepository() }
    viewModel { NativeInterstitialViewModel(get()) }
    single { EventTracker() }

    // PaymentViewModel is bound as single, not viewModel, so the whole app shares one instance
    // that no screen's store owns.
    single { PaymentViewModel() }
    viewModel { SubscriptionAnalyticsViewModel() }
    single { StandInRewardedAd() }
    single { StandInCreditsService() }
    viewModel { CreditRewardViewModel(get(), get(), get()) }
    single { Notifier(get()) }
    single<RewardedPopupRepository> { StandInRewardedPopupRepository() }
    viewModel { RewardedOpInViewModel(get()) }
    single { PaymentRepositoryHolder() }
    single { SubscriptionRepositoryHolder() }
    single { SubscriptionManager() }
    single { AnalyticsTracker() }
    // The popups' images are SimpleDraweeViews, which need Fresco set up before they are inflated.
    single(createdAtStart = true) { Fresco.initialize(androidContext(), garteto.JE.ImagePipelineFormats.pipelineConfig(androidContext())) }
}
