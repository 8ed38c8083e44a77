/*
 * Registers the Koin definitions behind the user's files screens. Singletons hold shared services:
 * the popup launcher, the onboarding tooltips with their own preferences file, the sign-in
 * launcher and the filter storage. Factories create per-use managers, and view models cover space
 * info, analytics per origin, the option menu and project export. The cloud-project options
 * launcher is assembled from lazy holders, so its managers and launchers are resolved only when
 * first used. A FilesStore is built per UserFilesArguments.
 */
package com.renlenex.userProjects.internal.files

import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.RealUserFilesRouter
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.data.content.FilesContentLoadManager
import com.renlenex.userProjects.internal.files.popups.RealUserFilesPopupLauncher
import com.renlenex.userProjects.internal.files.popups.UserFilesPopupsLauncher
import com.renlenex.userProjects.internal.files.store.FilesExecutor
import com.renlenex.userProjects.internal.files.store.FilesStore
import garteto.analytics.PopupAnalytics
import garteto.projectupload.UserProjectsDependencyM
import garteto.subscription.SubscriptionPlanProvider
import android.content.Context
import com.renlenex.userProjects.internal.onboarding.RealFilesOnboardingTooltipManager
import garteto.cloudprojects.CloudProjectsConfigProvider
import garteto.preferences.Preferences
import org.koin.android.ext.koin.androidContext
import com.renlenex.userProjects.internal.userFilesSpace.UserFilesSpaceViewModel
import garteto.signin.LoginSignInLauncher
import garteto.signin.SignInLauncher
import garteto.userfiles.UserFilesRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilterStorage
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.optionMenu.creator.OptionMenuCreator
import com.renlenex.userProjects.internal.optionMenu.launcher.OptionMenuLauncher
import com.renlenex.userProjects.internal.optionMenu.launcher.RealCloudProjectOptionsLauncher
import com.renlenex.userProjects.internal.optionMenu.launcher.RealOptionMenuLauncher
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import garteto.cloudProjectActions.CloudProjectActionManager
import garteto.filesDownload.FilesDownloadManager
import garteto.filesDuplicate.FilesDuplicateManager
import garteto.filesRemove.FilesRemoveManager
import garteto.optionsLauncher.CloudProjectOptionsLauncher
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
import garteto.uploadWorker.ProjectUploadWorkerLauncher
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/** The user's files screens: their store, the popups and what they read. */
val filesModule = module {
    single { SubscriptionPlanProvider() }
    single { PopupAnalytics() }
    single { garteto.projects.SharingDependency(get()) }
    single<UserFilesPopupsLauncher> { RealUserFilesPopupLauncher(get(), get()) }
    // The project upload worker is not in this slice: no local project waits for the cloud.
    single { UserProjectsDependencyM { } }
    single { CloudProjectsConfigProvider(get()) }
    single {
        RealFilesOnboardingTooltipManager(
            Preferences(androidContext().getSharedPreferences("user_files_onboarding", Context.MODE_PRIVATE)), get(), get(),
        )
    }
    single<SignInLauncher> { LoginSignInLauncher(get(), "my_files") }
    single<UserFilesRouter> { RealUserFilesRouter() }
    viewModel { UserFilesSpaceViewModel(get()) }
    // One analytics manager per view-model owner, created with the origin that callers must pass
    // as a parameter.
    viewModel { (origin: String) -> FilesAnalyticsManager(origin) }
    viewModel { OptionMenuSharedViewModel(get(), get(), get()) }
    factory { OptionMenuCreator() }
    factory<OptionMenuLauncher> { RealOptionMenuLauncher(get()) }
    factory { FilesDownloadManager() }
    factory { FilesDuplicateManager(get()) }
    factory { FilesRemoveManager(get()) }
    // The fragment is a parameter, so each resolution makes a manager bound to the fragment given.
    factory { (fragment: Fragment) -> CloudProjectActionManager(fragment, get(), get()) }
    factory { SubscriptionUpgradeLauncher(get()) }
    // Each launch calls the UserProjectsDependencyM single, whose lambda is empty.
    factory { ProjectUploadWorkerLauncher { get<UserProjectsDependencyM>().launch() } }
    viewModel { ProjectsExporter(get(), ProjectsExporter.downloads(androidContext())) }
    // Needs the fragment and the analytics params as parameters. The holders wrap each dependency
    // in lazy, so nothing in them is resolved until the launcher first reads it. The action
    // manager then gets this same fragment.
    factory<CloudProjectOptionsLauncher> { (fragment: Fragment, analyticParams: AnalyticParams) ->
        RealCloudProjectOptionsLauncher(
            RealCloudProjectOptionsLauncher.ManagerHolder(
                lazy { get<FilesDownloadManager>() }, lazy { get<FilesDuplicateManager>() }, lazy { get<FilesRemoveManager>() },
                lazy { get<CloudProjectActionManager> { parametersOf(fragment) } },
            ),
            RealCloudProjectOptionsLauncher.LauncherHolder(
                lazy { get<OptionMenuLauncher>() }, lazy { get<ProjectUploadWorkerLauncher>() }, lazy { get<SubscriptionUpgradeLauncher>() },
            ),
            analyticParams, get(),
        )
    }
    single {
        val preferences = Preferences(androidContext().getSharedPreferences("user_files", Context.MODE_PRIVATE))
        // Each saved filter's name is written with "selected_filter" into the user_files
        // preferences file.
        FilterStorage { preferences.put(it.name, "selected_filter") }
    }
    // A new store per arguments, starting in list view; shared items are loaded only on the
    // shared-with-me page.
    factory { (args: UserFilesArguments) ->
        val params = FilesStore.FilesParams(args.pageType, loadShared = args.pageType == PageType.SHARED_WITH_ME)
        FilesStore(FilesStore.initialState(args, ViewType.LIST), FilesExecutor(FilesContentLoadManager(get()), params, get()), get())
    }
}
