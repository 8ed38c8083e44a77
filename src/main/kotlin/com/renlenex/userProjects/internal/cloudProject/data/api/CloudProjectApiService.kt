/*
 * Declares the suspending cloud-project calls: fetching a project or its editing history by id,
 * changing a project's resource type, and creating a project. Each returns an ApiResult holding
 * either an ApiResponse that wraps the DTO or an ApiError, so callers branch on the result to
 * handle failure.
 */
package com.renlenex.userProjects.internal.cloudProject.data.api

import garteto.apiresponse.ApiError
import garteto.apiresponse.ApiResponse
import garteto.apiresult.ApiResult
import garteto.cloudprojectdto.CloudProjectDto
import garteto.cloudprojectdto.CreateCloudProjectRequest
import garteto.cloudprojectdto.ProjectEditingHistoryDto
import garteto.cloudprojectdto.UpdateResourceTypeRequest
import garteto.cloudprojectdto.UpdatedCloudProjectDto

/** The cloud-project calls of the app's API. */
interface CloudProjectApiService {
    suspend fun getCloudProject(id: String): ApiResult<ApiResponse<CloudProjectDto>, ApiError>
    suspend fun getProjectEditingHistory(id: String): ApiResult<ApiResponse<ProjectEditingHistoryDto>, ApiError>
    suspend fun updateCloudProjectResourceType(id: String, request: UpdateResourceTypeRequest): ApiResult<ApiResponse<UpdatedCloudProjectDto>, ApiError>
    suspend fun createCloudProject(request: CreateCloudProjectRequest): ApiResult<ApiResponse<CloudProjectDto>, ApiError>
}
