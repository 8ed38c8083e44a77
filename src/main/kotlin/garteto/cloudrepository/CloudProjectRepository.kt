package garteto.cloudrepository

import android.content.Context
import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud.CloudProject
import garteto.editinghistory.ProjectEditingHistory
import garteto.result.OperationResult
import garteto.result.RequestResult
import garteto.result.Result
import garteto.cloudprojectrepository.CloudProjectRepository as CloudProjectApiRepository

/** The cloud projects of the user's saved projects: each saved project's cloud project is kept by user and project id. */
interface CloudProjectRepository {
    suspend fun getCloudProject(projectId: String, userId: String): Result<Exception, CloudProject>

    suspend fun saveCloudProject(userId: String, projectId: String, history: ProjectEditingHistory): Result<Exception, CloudProject>

    suspend fun updateCloudProjectMeta(userId: String, projectId: String): Result<Exception, CloudProjectMeta>

    /** The cloud project as the server has it now; the editor names the project [formatVersion] that it reads. */
    suspend fun fetchCloudProject(cloudProjectId: String, formatVersion: String): OperationResult<garteto.userprojects.CloudProject>
}

/** A cloud project's id and its metadata (when its history was last changed). */
data class CloudProjectMeta(val id: String, val metadata: Metadata?) {
    data class Metadata(val date: Long?)
}

/**
 * Keeps each saved project's cloud project id on the device and asks the server for the rest.
 */
class RealSavedCloudProjectRepository(context: Context, private val api: CloudProjectApiRepository) : CloudProjectRepository {
    /**
     * Maps "userId/projectId" to the cloud project id, in private preferences.
     */
    private val links = context.getSharedPreferences("saved_cloud_projects", Context.MODE_PRIVATE)

    /**
     * A failed request's exception is carried over unchanged.
     */
    private fun <T> RequestResult<T>.toResult(): Result<Exception, T> = when (this) {
        is RequestResult.Success -> Result.Success(value)
        is RequestResult.FailureResult -> Result.Failure(exception)
    }

    override suspend fun getCloudProject(projectId: String, userId: String): Result<Exception, CloudProject> {
        // The key joins user and project id, so each user's links stay apart; with no saved link
        // this fails with NoSuchElementException and makes no network call.
        val id = links.getString("$userId/$projectId", null)
            ?: return Result.Failure(NoSuchElementException("Project $projectId has no cloud project"))
        return api.getCloudProject(id).toResult()
    }

    override suspend fun saveCloudProject(userId: String, projectId: String, history: ProjectEditingHistory) =
        api.createCloudProject(userId, "project", history).toResult().also {
            // The link is saved only after a successful create; apply writes it in the background,
            // and a failed create leaves any old link in place.
            if (it is Result.Success) links.edit().putString("$userId/$projectId", it.value.id).apply()
        }

    /**
     * The meta takes [projectId] as its id and the history's update time as its date.
     */
    override suspend fun updateCloudProjectMeta(userId: String, projectId: String) = when (val history = api.getCloudProjectEditingHistory(projectId)) {
        is RequestResult.Success -> Result.Success(CloudProjectMeta(projectId, CloudProjectMeta.Metadata(history.value.updatedAt)))
        is RequestResult.FailureResult -> Result.Failure(history.exception)
    }

    // the server keeps each project in one format, so it answers every version alike
    override suspend fun fetchCloudProject(cloudProjectId: String, formatVersion: String) = when (val project = api.getCloudProject(cloudProjectId)) {
        is RequestResult.Success -> OperationResult.Success(project.value)
        is RequestResult.FailureResult -> OperationResult.FailureResult(project.exception)
    }
}
