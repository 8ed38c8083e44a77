/*
 * Gets cloud projects ready for local editing and duplicates them into new local projects.
 * download first waits for pending history, then fetches the cloud project and either copies it,
 * reports it as a web project or syncs it with its local counterpart. duplicate writes editing
 * history under a fresh id, saves metadata for it and loads its directory. Failures are returned
 * as result values.
 */
package com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare

import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.model.exception.RenleNexNoNetworkException
import java.io.File
import java.util.UUID
import garteto.strings.StringsService
import garteto.cloudrepository.CloudProjectRepository
import garteto.projecthistory.ProjectHistoryToCloudManager
import garteto.projectcloud.RealProjectToCloudManager
import garteto.result.OperationResult
import garteto.userprojects.CloudProject

internal class RealProjectPrepareForEditManager(
    private val projectHistoryToCloudManager: ProjectHistoryToCloudManager,
    private val cloudProjectRepository: CloudProjectRepository,
    private val stringsService: StringsService,
    private val realProjectToCloudManager: RealProjectToCloudManager,
) {

    suspend fun download(
        cloudProjectId: String,
        formatVersion: String,
        isOwnedContent: Boolean,
        duplicateAsProject: Boolean,
        isTemplate: Boolean,
        checkForWebDuplication: Boolean,
    ): PrepareForEditResult {
        // Pending history is awaited first, so the fetch runs only after that work has finished.
        projectHistoryToCloudManager.awaitPendingHistory()
        val cloudProjectResult = cloudProjectRepository.fetchCloudProject(cloudProjectId, formatVersion)

        val cloudProject =
            when (cloudProjectResult) {
                is OperationResult.Success -> cloudProjectResult.value
                is OperationResult.FailureResult -> {
                    val exception = cloudProjectResult.exception
                    // Only a no-network error is reported as a failure. Any other fetch error
                    // falls back to the state of the local project for this id.
                    return if (exception is RenleNexNoNetworkException) {
                        PrepareForEditResult.Failure(exception)
                    } else {
                        realProjectToCloudManager.getStateWithLocalProjectResult(cloudProjectId)
                    }
                }
            }

        // Content the user does not own, or an explicit duplicate request, always gets a new local
        // copy. The template flag survives only when not duplicating: isTemplate=true with
        // duplicateAsProject=true passes false.
        return if (!isOwnedContent || duplicateAsProject) {
            // string resource id of the duplicated project title
            val editorTitle = stringsService.getString(2132020387, cloudProject.name)
            realProjectToCloudManager.createLocalProject(editorTitle, cloudProject, null, isTemplate && !duplicateAsProject, true, formatVersion)
                .run {
                    when (this) {
                        is OperationResult.Success -> PrepareForEditResult.Success(this.value)
                        is OperationResult.FailureResult -> PrepareForEditResult.Failure(this.exception)
                    }
                }
        } else if (checkForWebDuplication && realProjectToCloudManager.needWebProjectPreProcess(cloudProject.sourcePlatform)) {
            PrepareForEditResult.FailureAsWebProject(cloudProject)
        } else {
            realProjectToCloudManager.syncLocalProjectWithCloud(cloudProjectId, cloudProject, isTemplate, formatVersion)
        }
    }

    suspend fun duplicate(
        cloudProject: CloudProject,
        formatVersion: String,
        name: String,
        analyticsData: EditorProjectMetadata.AnalyticsData,
        isOtherUserDuplicatedContent: Boolean,
        isTemplate: Boolean,
    ): OperationResult<File> = try {
        // The copy gets its own random id. Its history and metadata are stored under this id, not
        // under the source project's id.
        val newId = UUID.randomUUID().toString()
        val historyDuplicationResult = projectHistoryToCloudManager.createCloudProjectEditingHistory(newId, cloudProject, formatVersion)
        when (historyDuplicationResult) {
            is OperationResult.Success -> {
                // The new project starts as a plain local project: not cloud, not synced, version
                // 0, with no cloud id, server revision or timestamps.
                val project = EditorProjectMetadata(
                    id = newId,
                    name = name,
                    isCloud = false,
                    isTemplate = isTemplate,
                    status = EditorProjectMetadata.Status.NOT_SYNCED,
                    cloudProjectId = null,
                    projectVersion = 0,
                    action = analyticsData,
                    serverRevisionId = null,
                    lastModifiedDateTimestampInMillis = null,
                    cloudLastModifiedDateTimestampInMillis = null,
                    isOtherUserDuplicatedContent = isOtherUserDuplicatedContent
                )
                projectHistoryToCloudManager.saveMetadata(project)
                // Metadata is saved before the directory is loaded. The loaded directory result
                // becomes the method's result.
                realProjectToCloudManager.loadProjectDirectory(newId)
            }

            is OperationResult.FailureResult -> {
                // The history failure is returned as is, and no metadata is saved.
                historyDuplicationResult
            }
        }
    } catch (e: Exception) {
        // Any exception thrown while duplicating is wrapped into a failure result instead of
        // propagating.
        OperationResult.FailureResult(exception = e)
    }
}
