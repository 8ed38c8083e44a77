/*
 * Declares the Koin definitions of the hashtag page. single definitions give one shared instance,
 * factory definitions give a new instance on each injection, and viewModel definitions give view
 * models scoped to whatever requests them. Constructor arguments written as get() are resolved by
 * type when the definition is first needed.
 */
package com.torletor.hashtags

import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import com.renlenex.profile.dialogs.overflowmenu.OverflowMenuViewModel
import com.renlenex.social.viewmodel.SaveActionViewModel
import com.torletor.hashtags.data.main.images.service.HashtagImagesApiService
import com.torletor.hashtags.data.main.images.usecase.HashtagDataLoaderUseCaseImpl
import com.torletor.hashtags.data.main.images.usecase.UpdateHashtagImageUseCaseImpl
import com.torletor.hashtags.data.updatehashtag.usecase.UpdateHashtagUseCaseImpl
import com.torletor.hashtags.ui.main.HashtagImagesViewModel
import com.torletor.hashtags.ui.main.HashtagViewModel
import garteto.hashtag.HashtagApiService
import garteto.hashtag.InMemoryHashtagServer
import garteto.hashtagreport.HashtagReportViewModel
import garteto.login.LoginLauncher
import garteto.login.StandInLoginLauncher
import garteto.premium.PremiumBadgeProvider
import garteto.reporting.ReportMiniAppNavigator
import garteto.reporting.ReportingConfigProvider
import garteto.reporting.StandInReportMiniAppNavigator
import garteto.repository.HashtagLoaderRepository
import garteto.updatehashtag.UpdateHashtagUseCase
import garteto.usecase.HashtagDataLoaderUseCase
import garteto.usecase.UpdateHashtagImageUseCase
import garteto.user.UserState
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

/** The hashtag page: its server (an in-memory stand-in), sign-in and reporting, use cases and view models. */
val hashtagModule = module {
    // One server instance answers for both HashtagImagesApiService and HashtagApiService, since
    // binds adds both types to the same singleton.
    single { InMemoryHashtagServer() } binds arrayOf(HashtagImagesApiService::class, HashtagApiService::class)
    // Both arguments are resolved by type when UserState is first requested.
    single { UserState(get(), get()) }
    single<LoginLauncher> { StandInLoginLauncher() }
    single<ReportMiniAppNavigator> { StandInReportMiniAppNavigator() }
    single { ReportingConfigProvider() }
    single { PremiumBadgeProvider() }
    // A new repository on each injection.
    factory { HashtagLoaderRepository(get()) }
    factory<HashtagDataLoaderUseCase> { HashtagDataLoaderUseCaseImpl(get()) }
    factory<UpdateHashtagImageUseCase> { UpdateHashtagImageUseCaseImpl() }
    factory<UpdateHashtagUseCase> { UpdateHashtagUseCaseImpl() }
    // androidContext() needs the Koin start to have registered an Android context, or resolving
    // this view model fails.
    viewModel { HashtagViewModel(androidContext(), get(), get(), get()) }
    viewModel { HashtagImagesViewModel(get(), get()) }
    viewModel { ContentFilterViewModel() }
    viewModel { SaveActionViewModel() }
    viewModel { OverflowMenuViewModel() }
    // The hashtag must be passed as a parameter when the view model is requested, e.g. with
    // parametersOf.
    viewModel { (hashtag: String) -> HashtagReportViewModel(hashtag, get(), get()) }
}
