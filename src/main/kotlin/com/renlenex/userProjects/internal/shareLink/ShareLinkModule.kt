/*
 * Registers the sharing feature's objects with Koin. The share-link API and the two link managers
 * are created once per app. The store, renderer, services and helpers are made anew on each
 * request, and the two view models are scoped by the view model DSL. The API object reads the
 * current user through a lambda, so it sees whoever is signed in at call time rather than at
 * creation. The store is built from whatever ShareWithArguments Koin can resolve at that moment,
 * so those arguments must be declared before the store is requested.
 */
package com.renlenex.userProjects.internal.shareLink

import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.internal.optionMenu.creator.Creator
import com.renlenex.userProjects.internal.shareLink.data.api.InMemoryShareLinkServer
import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsViewModel
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithExecutor
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import com.renlenex.userProjects.internal.shareLink.sharedItem.SharedItemViewModel
import garteto.analytics.ContentSharingAnalytics
import garteto.mapper.UsersEmailsToSettingsJsonMapper
import garteto.optionmenu.OptionMenuDataManager
import garteto.optionsmenu.OptionsMenuAnalyticsManager
import garteto.publiclink.PublicLinkManager
import garteto.render.ShareWithRenderer
import garteto.sharelink.ShareLinkManager
import garteto.sharing.ContentSharingService
import garteto.sharing.SharingDependency
import garteto.strings.StringsService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Sharing files with people (invitations, public links) and the projects shared with the user. */
val shareLinkModule = module {
    single<ShareLinkApiService> { InMemoryShareLinkServer(androidContext()) { get<garteto.user.UserState>().user } }
    single { ShareLinkManager(get()) }
    single { PublicLinkManager(get()) }
    factory { StringsService(androidContext()) }
    factory { OptionsMenuAnalyticsManager() }
    factory { UsersEmailsToSettingsJsonMapper() }
    factory { SharingDependency(androidContext()) }
    // The sheet's arguments are declared by ShareWithLauncher before the sheet opens.
    factory {
        val arguments = get<ShareWithArguments>()
        // The executor gets the file's uid from the same arguments object that seeds the store's
        // state, so both work on one file; each get resolves its dependency by type.
        ShareWithStore(arguments, ShareWithExecutor(arguments.fileUid, get(), get(), get(), get(), get()))
    }
    // Callers must pass the store as a parameter when asking for a renderer, otherwise params.get
    // fails.
    factory { params -> ShareWithRenderer(params.get()) }
    factory { ContentSharingService(androidContext()) }
    factory { ContentSharingAnalytics() }
    factory { Creator() }
    factory { OptionMenuDataManager() }
    // The parameter comes from the caller's parametersOf; the other arguments are resolved by
    // type.
    viewModel { params -> SharedItemViewModel(get(), params.get()) }
    viewModel { params -> SharedItemOptionsViewModel(params.get(), get(), get(), get()) }
}
