// Stand-in for the app's cloud-project and files API (the server is not available): it keeps the users' cloud
// projects (each with a placeholder preview image kept in the app's files), their editing histories and file names in memory (renaming uploaded files too, deleting, duplicating and moving them between folders), lists them with the files uploaded to the storage stand-in, answers as the server would, and reports no network
// while the device is offline. The folders and uploaded files it lists belong to the signed-in user.
// Its edit-history calls make or change a history from its fields or from an uploaded project archive.
package com.renlenex.userProjects.internal.cloudProject.data.api

import android.content.Context
import android.net.Uri
import com.renlenex.studio.R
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
import com.renlenex.userProjects.internal.files.data.FileDto
import com.renlenex.userProjects.internal.files.data.FilesPage
import garteto.n60.InMemoryMyFilesStorage
import garteto.network.NetworkUtils
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile
import com.renlenex.file.uploader.UploadMethod
import com.renlenex.model.exception.RenleNexNoNetworkException
import garteto.editinghistory.ProjectEditingHistory
import garteto.fileupload.FileUploadRequest
import garteto.history.HistoryMeta
import garteto.itemstate.StateLoader
import garteto.projecthistory.ProjectHistoryManager
import garteto.result.Result

/**
 * Projects, histories and folders live only in this object's maps, so they are gone when it is
 * dropped or the app restarts, where a server keeps them; every call here answers at once with no
 * request sent.
 */
class InMemoryCloudProjectServer(private val context: Context, private val storage: InMemoryMyFilesStorage, private val userId: () -> Long = { 0 }) : CloudProjectApiService, FilesApiService,
    ProjectHistoryManager, StateLoader {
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
        CloudProjectDto(id, request.userId, request.projectName, request.itemType, 1, history.id, "android", id, null, preview(id), null)
            .also { projects[id] = it }
    }

    /** A project's preview: the placeholder image, kept where the app reads it back; its file URL. */
    private fun preview(id: String): String = File(File(context.filesDir, "cloud_previews").apply { mkdirs() }, "$id.png").let { file ->
        context.resources.openRawResource(R.drawable.project_preview).use { input -> file.outputStream().use { input.copyTo(it) } }
        Uri.fromFile(file).toString()
    }

    override suspend fun renameFile(id: String, request: RenameFileRequest) = answer {
        val folder = folders.indexOfFirst { it.id == id }
        val file = synchronized(storage.files) { storage.files.firstOrNull { it.getString("id") == id } }
        if (folder >= 0) {
            folders[folder] = folders[folder].copy(name = request.name)
        } else if (file != null) {
            file.put("name", request.name)
        } else {
            projects[id] = project(id).copy(name = request.name)
            histories[projects.getValue(id).historyId]?.let { histories[it.id!!] = it.copy(name = request.name) }
        }
        Unit
    }

    private val folders = mutableListOf<FileDto>()

    /** How many folders the user's plan allows. */
    var folderLimit = 10

    override suspend fun createFolder(name: String, parentFolderId: String?) = answer {
        if (folders.size >= folderLimit) throw NoSuchElementException("folder_limit_reached")
        FileDto(UUID.randomUUID().toString(), name, "folder", "", parentFolderId, null, 0, userId(), System.currentTimeMillis()).also { folders += it }
    }

    override suspend fun deleteFile(id: String) = answer {
        val removed = projects.remove(id) != null || folders.removeAll { it.id == id } ||
            synchronized(storage.files) { storage.files.removeAll { it.getString("id") == id } }
        if (!removed) throw NoSuchElementException("File $id not found")
    }

    override suspend fun duplicateFile(id: String) = answer {
        val copy = project(id).copy(id = UUID.randomUUID().toString()).also { projects[it.id!!] = it }
        // The copy is listed with zero size and zero time, where a server would give the
        // duplicate's real values; no preview file or history is copied with it.
        FileDto(copy.id!!, copy.name.orEmpty(), "project", "", copy.parentFolderId, copy.previewUrl, 0, copy.userId?.toLongOrNull() ?: 0, 0)
    }

    override suspend fun moveFiles(ids: List<String>, folderId: String?) = answer {
        // the target and the folders above it: none of them may be one of the moved folders
        val path = generateSequence(folderId) { id -> folders.firstOrNull { it.id == id }?.folderId }.toList()
        if (folderId != null && folders.none { it.id == folderId }) throw NoSuchElementException("Folder $folderId not found")
        if (ids.any { it in path }) throw NoSuchElementException("A folder can't be moved into itself")
        ids.forEach { id ->
            projects[id]?.let { projects[id] = it.copy(parentFolderId = folderId) }
                ?: folders.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { folders[it] = folders[it].copy(folderId = folderId) }
                ?: synchronized(storage.files) { storage.files.firstOrNull { it.getString("id") == id } }?.put("folderId", folderId ?: org.json.JSONObject.NULL)
                ?: throw NoSuchElementException("File $id not found")
        }
    }

    override suspend fun getFiles(folderId: String?, limit: Int, cursor: String?, shared: Boolean, filter: String) = answer {
        val projectFiles = projects.values.filter { it.parentFolderId == folderId }.map {
            FileDto(it.id!!, it.name.orEmpty(), "project", "", it.parentFolderId, it.previewUrl, 0, it.userId?.toLongOrNull() ?: 0, 0)
        }
        val uploaded = synchronized(storage.files) { storage.files.toList() }
            .filter { (if (it.isNull("folderId")) null else it.getString("folderId")) == folderId }
            .map { FileDto(it.getString("id"), it.getString("name"), "file", it.getString("mimeType"), folderId, it.optString("url", null), it.getLong("size"), it.optLong("ownerId", userId()), 0) }
        // With shared set the page is always empty, as nothing shared by other users is held here,
        // unlike a server's shared listing.
        val all = if (shared) emptyList() else (folders.filter { it.folderId == folderId } + projectFiles + uploaded).filter { filter != "FOLDERS" || it.type == "folder" }
        val start = cursor?.toIntOrNull() ?: 0
        val end = minOf(all.size, start + limit)
        FilesPage(all.subList(start, end), if (end < all.size) end.toString() else null)
    }

    private fun saveHistory(id: String?, name: String?): Result<Exception, ProjectEditingHistory> = synchronized(this) {
        when {
            !NetworkUtils.isConnected(context) -> Result.Failure(RenleNexNoNetworkException())
            id != null && id !in histories -> Result.Failure(NoSuchElementException("History $id not found"))
            else -> {
                val historyId = id ?: UUID.randomUUID().toString()
                val saved = ProjectEditingHistory(historyId, name ?: histories[historyId]?.name.orEmpty(), System.currentTimeMillis())
                histories[historyId] = ProjectEditingHistoryDto(saved.id, saved.name, saved.updatedAt)
                Result.Success(saved)
            }
        }
    }

    override suspend fun createHistory(meta: HistoryMeta) = saveHistory(null, meta["name"] as? String)

    override suspend fun updateHistory(historyId: String, meta: HistoryMeta) = saveHistory(historyId, meta["name"] as? String)

    /** A project archive sent to edit-history/zip (POST: a new history) or edit-history/{id}/zip (PUT: that history). */
    override suspend fun load(fileUploadRequest: FileUploadRequest): Result<Exception, ProjectEditingHistory> {
        val path = fileUploadRequest.url.substringAfter("edit-history/", "")
        val id = path.removeSuffix("zip").removeSuffix("/").ifEmpty { null }
        if (!path.endsWith("zip") || (id == null) != (fileUploadRequest.method == UploadMethod.POST)) {
            return Result.Failure(NoSuchElementException("No ${fileUploadRequest.method} ${fileUploadRequest.url}"))
        }
        try {
            // Only checks that the upload opens as a zip archive and keeps none of its contents;
            // only the history's name and time change, where a server stores the archive itself.
            ZipFile(fileUploadRequest.file).close()
        } catch (e: java.io.IOException) {
            return Result.Failure(e)
        }
        return saveHistory(id, if (id == null) fileUploadRequest.file.nameWithoutExtension else null)
    }
}
