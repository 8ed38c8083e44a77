/*
 * Declares how a saved project reaches the cloud: look it up, create it or update it. Each call
 * suspends and answers with a Result whose failure is a projectOperationErrorType.
 */
package garteto.cloudmanager

import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud.CloudProject
import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud.projectOperationErrorType
import garteto.cloudproject.UpdatedCloudProject
import garteto.result.Result

/** Creates and updates the cloud project of a saved project from its form [T]. */
interface ProjectToCloudManager<T> {
    /**
     * The lookup takes only ids, so the project's form T plays no part in it.
     */
    suspend fun getCloudProject(projectId: String, userId: String): Result<projectOperationErrorType, CloudProject>

    suspend fun createCloudProject(project: T, userId: String, projectId: String): Result<projectOperationErrorType, CloudProject>

    /**
     * An update succeeds with an UpdatedCloudProject, which carries the editing history it used,
     * rather than a bare CloudProject.
     */
    suspend fun updateCloudProject(
        projectId: String,
        historyId: String,
        userId: String,
        cloudProject: T,
        cloudProjectId: String,
    ): Result<projectOperationErrorType, UpdatedCloudProject>
}
