package com.renlenex.userProjects.internal.files.data

import garteto.apiresponse.ApiError
import garteto.apiresponse.ApiResponse
import garteto.apiresult.ApiResult
import garteto.filerequest.RenameFileRequest

/** The file calls of the app's API. */
interface FilesApiService {
    suspend fun renameFile(id: String, request: RenameFileRequest): ApiResult<ApiResponse<Unit>, ApiError>
}
