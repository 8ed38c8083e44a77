package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.studio.R
import com.renlenex.userProjects.api.projectEditorActions.CloudProjectActionMenuParams
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.result.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The editor's cloud-project menu: the project that it is for (from [arguments]), its metadata and its options. */
class ProjectMenuViewModel(arguments: Bundle, private val repository: CloudProjectRepository) : ViewModel() {
    /**
     * Throws if the arguments lack the params under this key. The key must match the one that the
     * dialog stores them under.
     */
    val args: CloudProjectActionMenuParams = BundleCompat.getParcelable(
        arguments, "CloudProjectActionMenuDialog.KEY_ARGS", CloudProjectActionMenuParams::class.java,
    )!!

    /** The metadata of the last load, null before it. */
    var projectMetadata: EditorProjectMetadata? = null
        private set

    /**
     * A fixed single rename row; this class never changes the list.
     */
    val menuItems: StateFlow<List<CloudProjectMenuOptionItemUiModel>> = MutableStateFlow(
        listOf(CloudProjectMenuOptionItemUiModel(CloudProjectMenuOptionItemUiModel.Option.RENAME, R.drawable.profile_ic_edit, R.string.projectRenamePopupTitle)),
    )

    /** The project as the cloud has it now; null for a project not in the cloud, or when the cloud can't be reached. */
    suspend fun loadProjectMetadata(): EditorProjectMetadata? {
        // A project with no cloud id is not in the cloud.
        val cloudId = args.cloudProjectId ?: return null
        val project = (repository.getCloudProject(cloudId) as? RequestResult.Success)?.value ?: return null
        // Always marked synced and not a template, with both timestamps left null. The loaded
        // value is kept in projectMetadata.
        return EditorProjectMetadata(
            id = args.projectId, name = project.name, isCloud = true, isTemplate = false,
            status = EditorProjectMetadata.Status.SYNCED, cloudProjectId = cloudId, projectVersion = project.version,
            action = null, serverRevisionId = project.historyId, lastModifiedDateTimestampInMillis = null,
            cloudLastModifiedDateTimestampInMillis = null,
        ).also { projectMetadata = it }
    }
}
