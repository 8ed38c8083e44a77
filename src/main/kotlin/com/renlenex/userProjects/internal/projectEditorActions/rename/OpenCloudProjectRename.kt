package com.renlenex.userProjects.internal.projectEditorActions.rename

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.di.KoinHelper
import garteto.editinghistory.ProjectEditingHistory
import garteto.result.RequestResult
import garteto.usersession.UserSession
import java.util.UUID
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Stands in for the editor: saves a new project of the signed-in user to the cloud and opens its rename dialog. */
internal fun openCloudProjectRename(activity: FragmentActivity, name: String = "Untitled project") {
    // The repository and the session come from the activity's Koin container; both are resolved
    // here, before the coroutine starts.
    val koin = KoinHelper.getKoin(activity)
    val repository = koin.get<CloudProjectRepository>()
    // The history id is a fresh random UUID on every call, and it becomes the dialog's local id.
    val history = ProjectEditingHistory(UUID.randomUUID().toString(), name, System.currentTimeMillis())
    activity.lifecycleScope.launch {
        // Any result other than Success ends quietly, with no dialog and no message. The coroutine
        // is cancelled if the activity is destroyed first.
        val project = repository.createCloudProject(koin.get<UserSession>().getUserId().toString(), "project", history) as? RequestResult.Success ?: return@launch
        showCloudProjectRename(activity, history.id, project.value.id, name, "")
    }
}

/** Opens the rename dialog of the cloud project [cloudId] (the editor's project [localId]), now named [name]. */
internal fun showCloudProjectRename(activity: FragmentActivity, localId: String, cloudId: String, name: String, sourceSid: String) {
    CloudProjectRenameDialog().apply {
        // The arguments are stored under the Arguments class's name, cloudId fills two slots, and
        // each dialog gets its own random UUID.
        arguments = bundleOf(CloudProjectRenameDialog.Arguments::class.java.name to CloudProjectRenameDialog.Arguments(
            localId, cloudId, cloudId, name, "launcher", UUID.randomUUID().toString(), sourceSid,
        ))
    }.show(activity.supportFragmentManager, CloudProjectRenameDialog::class.java.name)
}
