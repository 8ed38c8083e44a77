/*
 * Implements the cloud project repository on top of two API services, turning each ApiResult into
 * a RequestResult. On success the response body is read and, for projects and editing history,
 * passed through the injected mappers. A missing body becomes UserStorageCommonException, and an
 * exception thrown by a mapper is returned as the failure. Failures go through mapFailure in every
 * method except renameFile. Nothing is kept between calls besides the injected services and
 * mappers.
 */
package com.renlenex.userProjects.internal.cloudProject.data

import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.internal.cloudProject.data.api.CloudProjectApiService
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.utils.CloudProjectUploadException
import com.renlenex.userProjects.internal.utils.UserStorageCommonException
import garteto.apiresponse.ApiError
import garteto.apiresponse.ApiResponse
import garteto.apiresult.ApiResult
import garteto.userprojects.CloudProject
import garteto.cloudprojectdto.CloudProjectDto
import garteto.cloudprojectdto.CreateCloudProjectRequest
import garteto.cloudprojectdto.UpdateResourceTypeRequest
import garteto.cloudprojectdto.UpdatedCloudProjectDto
import garteto.cloudprojectmapper.CloudProjectMapper
import garteto.cloudprojectmapper.ProjectEditingHistoryMapper
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.editinghistory.ProjectEditingHistory
import garteto.filerequest.RenameFileRequest
import garteto.result.RequestResult as Result

class RealCloudProjectRepository(
    private val cloudProjectApiService: CloudProjectApiService,
    private val filesApiService: FilesApiService,
    private val cloudProjectMapper: CloudProjectMapper,
    private val projectEditingHistoryMapper: ProjectEditingHistoryMapper
) : CloudProjectRepository {

    /**
     * Any failure here becomes the same generic storage error, so callers cannot tell a no-network
     * failure from a server rejection, unlike with the other methods. The success body is ignored.
     */
    override suspend fun renameFile(id: String, newName: String): Result<Unit> {
        val response = filesApiService.renameFile(id, RenameFileRequest(newName))
        return when (response) {
            is ApiResult.Success -> Result.Success(Unit)
            is ApiResult.Failure -> Result.FailureResult(UserStorageCommonException())
        }
    }

    override suspend fun getCloudProject(id: String): Result<CloudProject> {
        val response = cloudProjectApiService.getCloudProject(id)
        return mapCloudProject(response)
    }

    override suspend fun getCloudProjectEditingHistory(id: String): Result<ProjectEditingHistory> {
        return when (val response = cloudProjectApiService.getProjectEditingHistory(id)) {
            is ApiResult.Success -> response.response.body()?.let {
                // This return leaves the whole function from inside the let. Any exception the
                // mapper throws is returned as the failure instead of propagating to the caller.
                return try {
                    Result.Success(projectEditingHistoryMapper.map(it))
                } catch (e: Exception) {
                    Result.FailureResult(e)
                }
            } ?: Result.FailureResult(UserStorageCommonException())
            is ApiResult.Failure -> mapFailure(response)
        }
    }

    override suspend fun updateCloudProject(
        id: String,
        resourceType: String,
    ): Result<UpdatedCloudProjectDto> {
        // The DTO body is returned as is, without a mapper, so the only way a success response can
        // fail is a null body.
        return when (val response = cloudProjectApiService.updateCloudProjectResourceType(
            id,
            UpdateResourceTypeRequest(resourceType)
        )) {
            is ApiResult.Success -> {
                response.response.body()?.let {
                    Result.Success(it)
                } ?: Result.FailureResult(UserStorageCommonException())

            }
            is ApiResult.Failure -> mapFailure(response)
        }
    }

    /**
     * The request takes only the name from the editing history and combines it with userId and
     * with resourceType as itemType. The response is then mapped the same way as in
     * getCloudProject.
     */
    override suspend fun createCloudProject(
        userId: String,
        resourceType: String,
        project: ProjectEditingHistory
    ): Result<CloudProject> =
        mapCloudProject(
            cloudProjectApiService.createCloudProject(
                CreateCloudProjectRequest(
                    userId = userId,
                    projectName = project.name,
                    itemType = resourceType
                )
            )
        )

    // Server errors carrying a message become upload errors; everything else is a generic storage error.
    fun mapFailure(failure: ApiResult.Failure<ApiError>): Result.FailureResult {
        // No-network failures are checked first so they surface as RenleNexNoNetworkException,
        // letting callers tell a connectivity problem apart from a server rejection.
        val exception = if (failure is ApiResult.Failure.NoNetwork) {
            RenleNexNoNetworkException()
        } else {
            // Only Server failures can supply a message, and every other non-network failure
            // leaves it null. For example, a Server error with message "Quota exceeded" yields
            // CloudProjectUploadException("Quota exceeded").
            val errorMessage = if (failure is ApiResult.Failure.Server) {
                // A null error body gives a null message here, which then falls through to
                // UserStorageCommonException.
                failure.error?.message()
            } else null
            // An empty message is treated the same as a missing one, so an empty upload error
            // message never reaches callers.
            if (errorMessage.isNullOrEmpty()) UserStorageCommonException()
            else CloudProjectUploadException(errorMessage)
        }
        return Result.FailureResult(exception)
    }

    fun mapCloudProject(
        response: ApiResult<ApiResponse<CloudProjectDto>, ApiError>
    ): Result<CloudProject> {
        return when (response) {
            is ApiResult.Success -> {
                // A success response with a null body is still reported as a failure. Mapper
                // exceptions are caught here, so bad DTO contents come back as FailureResult
                // rather than being thrown.
                response.response.body()?.let {
                    try {
                        Result.Success(cloudProjectMapper.map(it))
                    } catch (e: Exception) {
                        Result.FailureResult(e)
                    }
                } ?: Result.FailureResult(UserStorageCommonException())
            }
            is ApiResult.Failure -> mapFailure(response)
        }
    }
}
