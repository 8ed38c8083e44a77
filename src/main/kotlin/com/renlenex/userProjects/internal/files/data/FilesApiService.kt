package com.renlenex.userProjects.internal.files.data

import garteto.apiresponse.ApiError
import garteto.apiresponse.ApiResponse
import garteto.apiresult.ApiResult
import garteto.filerequest.RenameFileRequest

/** The file calls of the app's API. */
interface FilesApiService {
    /**
     * Renames the file or folder [id] to the name in [request].
     */
    suspend fun renameFile(id: String, request: RenameFileRequest): ApiResult<ApiResponse<Unit>, ApiError>

    /** A page of at most [limit] items of a folder (the root when null), from [cursor] on; [filter] FOLDERS lists only folders. */
    /** A new folder in [parentFolderId] (the root when null); past the folder limit the server refuses with `folder_limit_reached`. */
    suspend fun createFolder(name: String, parentFolderId: String?): ApiResult<ApiResponse<FileDto>, ApiError>

    /** Deletes the file or folder [id]. */
    suspend fun deleteFile(id: String): ApiResult<ApiResponse<Unit>, ApiError>

    /** A copy of the file [id] beside it. */
    suspend fun duplicateFile(id: String): ApiResult<ApiResponse<FileDto>, ApiError>

    /** Moves the files and folders [ids] into [folderId] (the root when null); a folder can't go into itself or below itself. */
    suspend fun moveFiles(ids: List<String>, folderId: String?): ApiResult<ApiResponse<Unit>, ApiError>

    /**
     * filter is sent as the filter enum's name. itemCount from the load request is sent as the
     * limit.
     */
    suspend fun getFiles(folderId: String?, limit: Int, cursor: String?, shared: Boolean, filter: String): ApiResult<ApiResponse<FilesPage>, ApiError>
}

/** A file entry as the files API sends it. */
data class FileDto(
    val id: String,
    val name: String,
    val type: String,
    val mimeType: String,
    val folderId: String?,
    val url: String?,
    val size: Long,
    val ownerId: Long,
    val createdDate: Long,
)

/**
 * cursor is handed on as the loaded page's cursor.
 */
data class FilesPage(val items: List<FileDto>, val cursor: String?)
