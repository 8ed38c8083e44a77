/*
 * Registers the storage feature with Koin. The repositories, config providers, plan manager,
 * storage-full dialog handler and editor validator are created once per app, while the view models
 * are scoped per owner. Two definitions build Preferences over the same "project_editor_actions"
 * private preferences file, so the validator and the cloud project view model read and write the
 * same stored values. Two different SharingDependency types are involved: this module's single
 * from garteto.driveanalytics, and the garteto.projects one built for the view model.
 */
package com.renlenex.userProjects.internal.storageInfo

import android.content.Context
import com.renlenex.userProjects.internal.projectEditorActions.RealProjectEditorActionsValidator
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorStorage.CloudProjectStorageInfoViewModel
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.RealStorageFullDialogHandler
import garteto.autosave.AutoSaveStorageInfoManager
import garteto.driveanalytics.SharingDependency
import garteto.editoractions.ProjectEditorActionsValidator
import garteto.preferences.Preferences
import garteto.storageconfig.StorageUsageConfigProvider
import garteto.storagedialog.StorageFullDialogHandler
import garteto.storagepopup.StorageFullPopupConfigProvider
import garteto.storageusage.RealStorageUsageRepository
import garteto.storageusage.StorageUsageRepository
import garteto.subscriptionplan.SubscriptionPlanManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewController
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewStateCreator
import garteto.sharedargs.SharedArgsViewModel
import garteto.storage.RealStorageRepository
import garteto.storage.StorageRepository

/** The cloud storage: the plan, the storage settings and usage, the storage info page, the storage-full dialog and the editor's storage popups with their view model. */
val storageInfoModule = module {
    single { StorageUsageConfigProvider(get()) }
    single { StorageFullPopupConfigProvider(get()) }
    single { SubscriptionPlanManager(get(), get()) }
    single { SharingDependency() }
    single<StorageUsageRepository> { RealStorageUsageRepository(androidContext(), get()) }
    single<StorageRepository> { RealStorageRepository(androidContext(), get(), get()) }
    single { EmptyViewController(EmptyViewStateCreator(androidContext())) }
    viewModel { SharedArgsViewModel() }
    // getOrNull lets the page open without arguments; in that case the view model gets null.
    viewModel { params -> StorageInfoViewModel(androidContext(), params.getOrNull(), get()) }
    single<StorageFullDialogHandler> { RealStorageFullDialogHandler(get(), get(), get(), get()) }
    // Each get is resolved by type from this and other modules, and the argument order must match
    // the validator's constructor.
    single<ProjectEditorActionsValidator> {
        RealProjectEditorActionsValidator(
            get(), Preferences(androidContext().getSharedPreferences("project_editor_actions", Context.MODE_PRIVATE)), get(),
            RealProjectEditorActionsValidator.Managers(AutoSaveStorageInfoManager(), get()),
            RealProjectEditorActionsValidator.ConfigProviders(get(), get(), get()), get(),
        )
    }
    // A new Preferences wrapper is made for each view model, but over the shared preferences file
    // named above.
    viewModel { params ->
        CloudProjectStorageInfoViewModel(get(), params.get(), Preferences(androidContext().getSharedPreferences("project_editor_actions", Context.MODE_PRIVATE)),
            get(), get(), garteto.projects.SharingDependency(get()))
    }
}
