/*
 * A Koin module of factory definitions, so each request builds a new instance. The parameterised
 * entries expect callers to pass `parametersOf` values of the listed types, in the listed order.
 * `ClickActionManager` is built from the fragment, the store and the analytics that the caller
 * supplies, plus a `ClickActionUiLaunchingParams` put together from resolved dependencies.
 */
package com.renlenex.userProjects.internal.files.clickAction

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.api.launcher.createEditFolder.RealCreateEditFolderLauncher
import com.renlenex.userProjects.internal.files.ClickActionManager
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.manager.OptionActionsManager
import com.renlenex.userProjects.internal.manager.UserFilesMiddleware
import garteto.clickactions.ClickActionUiLaunchingParams
import garteto.clickactions.OriginalPostLauncher
import garteto.clickactions.PremiumActionLauncher
import garteto.clickactions.ProjectActions
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/** The files screen's click actions: the folder editor and the option-menu actions. */
val clickActionsModule = module {
    factory<CreateEditFolderLauncher> { RealCreateEditFolderLauncher() }
    factory { UserFilesMiddleware(get()) }
    factory { OptionActionsManager(get(), get()) }
    factory { PremiumActionLauncher(get()) }
    // The fragment is passed on as the parameter for resolving the `ProjectActions` dependency.
    factory { (fragment: Fragment) -> ProjectActions(get { parametersOf(fragment) }) }
    // The three parameters are destructured by position, so callers must pass the fragment, the
    // store and the analytics in that order. The `OriginalPostLauncher` given here is a lambda
    // that does nothing.
    factory { (fragment: UserFilesFragment, store: FilesStore, analytics: FilesAnalyticsManager) ->
        val params = ClickActionUiLaunchingParams(
            get(), get { parametersOf(fragment) }, OriginalPostLauncher { _, _ -> }, get(), get(), get(), get(),
        )
        ClickActionManager(fragment, store, params, analytics, get(), get())
    }
}
