/*
 * Koin bindings for the editor's cloud-project actions.
 */
package com.renlenex.userProjects.internal.projectEditorActions

import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.ProjectMenuViewModel
import garteto.editoractions.ProjectEditorActionsValidator
import garteto.projecteditoractions.ProjectEditorActionsManager
import garteto.projectsync.ProjectSyncManager
import garteto.rename.RenameUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The project editor's actions for cloud projects: the menu, the rename dialog and the state shared with the editor. */
val projectEditorActionsModule = module {
    // factory gives a new use case for each injection.
    factory { RenameUseCase(androidContext(), get(), get()) }
    viewModel { ProjectEditorActionsSharedViewModel() }
    // The caller's first parametersOf value goes to the manager's constructor.
    viewModel { params -> FilesAnalyticsManager(params.get()) }
    // One manager for the whole Koin container, built from the registered validator.
    single<ProjectEditorActionsManager> { RealProjectEditorActionsManager(get<ProjectEditorActionsValidator>(), get()) }
    single { ProjectSyncManager() }
    // The caller's first parameter is the Bundle of the menu's arguments, from which the view
    // model reads its CloudProjectActionMenuParams.
    viewModel { params -> ProjectMenuViewModel(params.get(), get()) }
}
