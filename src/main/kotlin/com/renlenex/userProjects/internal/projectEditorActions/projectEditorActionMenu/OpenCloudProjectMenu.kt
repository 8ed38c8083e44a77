/*
 * Creates a cloud project from a fresh local editing history and opens the editor's action menu
 * for it. Until the menu reports closing, each project-selection event opens the rename dialog.
 * All of it runs in the activity's lifecycle scope, so it stops if the activity is destroyed.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.api.projectEditorActions.CloudProjectActionMenuParams
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.projectEditorActions.rename.showCloudProjectRename
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.di.KoinHelper
import garteto.editinghistory.ProjectEditingHistory
import garteto.navigation.ProjectEditorActionsNavEvent
import garteto.projecteditoractions.ProjectEditorActionsManager
import garteto.result.RequestResult
import garteto.usersession.UserSession
import java.util.UUID
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Stands in for the editor: saves a new project of the signed-in user to the cloud and opens its cloud-project menu; while the menu is open,
 * a tap on the project opens its rename with the name that the cloud has now.
 */
internal fun openCloudProjectMenu(activity: FragmentActivity, name: String = "Untitled project") {
    val koin = KoinHelper.getKoin(activity)
    val repository = koin.get<CloudProjectRepository>()
    // A random local id, the given name and the current time.
    val history = ProjectEditingHistory(UUID.randomUUID().toString(), name, System.currentTimeMillis())
    activity.lifecycleScope.launch {
        // Any result other than Success ends the whole call quietly, and no menu opens.
        val project = (repository.createCloudProject(koin.get<UserSession>().getUserId().toString(), "project", history) as? RequestResult.Success)?.value ?: return@launch
        // Built from the local history id, the new cloud id, the launcher string and a fresh
        // random id.
        val params = CloudProjectActionMenuParams(history.id, project.id, "launcher", UUID.randomUUID().toString())
        launch {
            // Started before the menu opens; takeWhile ends the collection, and this coroutine
            // with it, at the first MenuClosed, so later selection events are ignored.
            activity.getViewModel<ProjectEditorActionsSharedViewModel>().navEvents
                .takeWhile { it != ProjectEditorActionsNavEvent.MenuClosed }
                .filterIsInstance<ProjectEditorActionsNavEvent.ProjectSelectionRequested>()
                .collect {
                    // The name is fetched again for each request so that an earlier rename shows;
                    // if that fetch fails, the name given at creation is used.
                    val current = (repository.getCloudProject(project.id) as? RequestResult.Success)?.value?.name ?: name
                    showCloudProjectRename(activity, it.projectId, project.id, current, params.sourceSid)
                }
        }
        koin.get<ProjectEditorActionsManager>().showActionMenu(activity.supportFragmentManager, params)
    }
}
