// Stand-in for the app's cloud-project and files API (the server is not available): it keeps the users' cloud
// projects, their editing histories and file names in memory, answers as the server would, and reports no network
// while the device is offline.
package com.renlenex.userProjects.internal.cloudProject.data.api

import android.content.Context
import com.renlenex.userProjects.internal.files.data.FilesApiService
import garteto.apiresponse.ApiError
import garteto.apiresponse.ApiResponse
import garteto.apiresult.ApiResult
import garteto.cloudprojectdto.CloudProjectDto
import garteto.cloudprojectdto.CreateCloudProjectRequest
import garteto.cloudprojectdto.ProjectEditingHistoryDto
import garteto.cloudprojectdto.UpdateResourceTypeRequest
import garteto.cloudprojectdto.UpdatedCloudProjectDto
import garteto.filerequest.RenameFileRequest
import garteto.network.NetworkUtils
import java.util.UUID

class InMemoryCloudProjectServer(private val context: Context) : CloudProjectApiService, FilesApiService {
    private val projects = mutableMapOf<String, CloudProjectDto>()
    private val histories = mutableMapOf<String, ProjectEditingHistoryDto>()

    private fun <T> answer(block: () -> T?): ApiResult<ApiResponse<T>, ApiError> = when {
        !NetworkUtils.isConnected(context) -> ApiResult.Failure.NoNetwork
        else -> synchronized(this) {
            try {
                ApiResult.Success(ApiResponse(block()))
            } catch (e: NoSuchElementException) {
                ApiResult.Failure.Server(ApiError(e.message))
            }
        }
    }

    private fun project(id: String) = projects[id] ?: throw NoSuchElementException("Project $id not found")

    override suspend fun getCloudProject(id: String) = answer { project(id) }

    override suspend fun getProjectEditingHistory(id: String) = answer {
        histories[project(id).historyId] ?: throw NoSuchElementException("Project $id has no editing history")
    }

    override suspend fun updateCloudProjectResourceType(id: String, request: UpdateResourceTypeRequest) = answer {
        val updated = project(id).let { it.copy(itemType = request.resourceType, version = (it.version ?: 1) + 1) }
        projects[id] = updated
        UpdatedCloudProjectDto(id, request.resourceType, updated.version!!)
    }

    override suspend fun createCloudProject(request: CreateCloudProjectRequest) = answer {
        val now = System.currentTimeMillis()
        val history = ProjectEditingHistoryDto(UUID.randomUUID().toString(), request.projectName, now)
        histories[history.id!!] = history
        val id = UUID.randomUUID().toString()
        CloudProjectDto(id, request.userId, request.projectName, request.itemType, 1, history.id, "android", id, null, null, null)
            .also { projects[id] = it }
    }

    override suspend fun renameFile(id: String, request: RenameFileRequest) = answer {
        projects[id] = project(id).copy(name = request.name)
        histories[projects.getValue(id).historyId]?.let { histories[it.id!!] = it.copy(name = request.name) }
        Unit
    }
}
