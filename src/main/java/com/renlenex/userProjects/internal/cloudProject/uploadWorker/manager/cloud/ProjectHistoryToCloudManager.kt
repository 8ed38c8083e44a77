/*
 * Builds a cloud project from a history meta in two steps. The history manager first creates or
 * updates the history, and only if that succeeds is the repository asked to save or refresh the
 * cloud project record. A failure from either step is returned unchanged, so the second step never
 * runs after the first fails. Reading a cloud project goes straight to the repository without
 * touching the history. An update merges the repository's id and optional date with the history
 * result into an UpdatedCloudProject.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud

import garteto.history.HistoryMeta
import garteto.cloudrepository.CloudProjectRepository
import garteto.projecthistory.ProjectHistoryManager
import garteto.result.Result
import garteto.cloudmanager.ProjectToCloudManager
import garteto.cloudproject.UpdatedCloudProject

/**
 * Manager that creates and updates cloud project from the project history.
 */
class ProjectHistoryToCloudManager(
    private val cloudProjectRepository: CloudProjectRepository,
    private val projectHistoryManager: ProjectHistoryManager
) : ProjectToCloudManager<HistoryMeta> {

    /**
     * Only the repository is consulted here, so the result reflects the stored cloud record and
     * not the current history.
     */
    override suspend fun getCloudProject(projectId: String, userId: String): Result<projectOperationErrorType, CloudProject> {
        return cloudProjectRepository.getCloudProject(projectId, userId)
    }

    override suspend fun createCloudProject(project: HistoryMeta,
                                            userId: String,
                                            projectId: String): Result<projectOperationErrorType, CloudProject> {
        // The history has to exist first, because its success value is what the repository stores
        // for this user and project id.
        val result = projectHistoryManager.createHistory(project)

        return when (result) {
            is Result.Success -> cloudProjectRepository.saveCloudProject(userId, projectId, result.value)
            is Result.Failure -> result
        }
    }

    // The first id is not needed when the history is updated.
    override suspend fun updateCloudProject(
        projectId: String,
        historyId: String,
        userId: String,
        cloudProject: HistoryMeta,
        cloudProjectId: String
    ): Result<projectOperationErrorType, UpdatedCloudProject> {
        // historyId picks which history changes. The repository is later given cloudProjectId, not
        // projectId.
        val result = projectHistoryManager.updateHistory(historyId, cloudProject)

        return when (result) {
            is Result.Success -> {
                // This runs only after the history update succeeded. If it fails, the history
                // stays updated and this error is what the caller receives.
                val updateCloudProjectResult =
                    cloudProjectRepository.updateCloudProjectMeta(userId = userId, projectId = cloudProjectId)

                when (updateCloudProjectResult) {
                    is Result.Success -> {
                        val updateCloudProject = updateCloudProjectResult.value
                        // date comes out null when the returned project has no metadata.
                        Result.Success(
                            UpdatedCloudProject(
                                id = updateCloudProject.id,
                                date = updateCloudProject.metadata?.date,
                                project = result.value
                            )
                        )
                    }
                    is Result.Failure -> updateCloudProjectResult
                }
            }
            is Result.Failure -> result
        }
    }
}
