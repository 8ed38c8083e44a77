/*
 * Loads the files list from `FilesApiService` and turns each page into `ContentItem` rows wrapped
 * in a `LoadState`. `load` remembers the last files request, and `loadMore` reuses its folder,
 * page size and shared flag with a new cursor and filter. As a result, `loadMore` depends on
 * `load` having run first. A successful state carries the server's cursor for the next page.
 */
package com.renlenex.userProjects.internal.files.data.content

import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.data.content.ContentLoadManager.ContentLoadRequest
import com.renlenex.userProjects.internal.files.data.FileDto
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.store.FilterState
import garteto.apiresult.ApiResult
import garteto.content.ContentItem
import garteto.loadstate.Failure
import garteto.loadstate.LoadState
import garteto.loadstate.Success
import java.io.IOException

/**
 * The files list from the files API: a folder's items (or those shared with the user), the
 * folders first under their header, then the files under theirs; the user's posts are not files.
 */
class FilesContentLoadManager(private val api: FilesApiService) : ContentLoadManager<ContentLoadRequest> {
    /**
     * Shared between `load` and `loadMore`; a `MyPosts` request leaves it unchanged.
     */
    private var last: ContentLoadRequest.Files? = null

    override suspend fun load(request: ContentLoadRequest): LoadState<List<ContentItem>> = when (request) {
        is ContentLoadRequest.MyPosts -> Success(emptyList())
        is ContentLoadRequest.Files -> {
            last = request
            page(request, null, withHeaders = true)
        }
    }

    /**
     * When no files request has been loaded yet, this returns an empty success without calling the
     * API.
     */
    override suspend fun loadMore(cursor: String, filter: FilterState): LoadState<List<ContentItem>> =
        last?.let { page(it.copy(filter = filter), cursor, withHeaders = false) } ?: Success(emptyList())

    /**
     * The filter goes to the API by its enum name. A network failure and a server failure both
     * become a `Failure` wrapping an `IOException`, the latter carrying the server's message.
     */
    private suspend fun page(request: ContentLoadRequest.Files, cursor: String?, withHeaders: Boolean): LoadState<List<ContentItem>> =
        when (val result = api.getFiles(request.folderId, request.itemCount, cursor, request.loadShared, request.filter.filter.name)) {
            is ApiResult.Failure.NoNetwork -> Failure(IOException("No network"))
            is ApiResult.Failure.Server -> Failure(IOException(result.error?.message()))
            is ApiResult.Success -> {
                val page = result.response.body()
                val items = page?.items.orEmpty().map { it.toFileItem() }
                val folders = items.filterIsInstance<FileItem.Folder>()
                // Headers appear only on the first page, and only when the page mixes folders and
                // files. For example, 2 folders and 3 files give FoldersHeader, 2 folder rows,
                // FilesHeader and 3 file rows, 7 rows in all. A page of only folders or only files
                // gets plain rows.
                val rows = if (withHeaders && folders.isNotEmpty() && folders.size < items.size) {
                    listOf(ContentItem.FoldersHeader(isShown = true)) + folders.map { ContentItem.File(it) } +
                        ContentItem.FilesHeader + items.filter { it !is FileItem.Folder }.map { ContentItem.File(it) }
                } else {
                    items.map { ContentItem.File(it) }
                }
                // A null body gives no rows and a null cursor.
                Success(rows).apply { this.cursor = page?.cursor }
            }
        }
}

/** A file entry of the files API as an item of the files list. */
fun FileDto.toFileItem(): FileItem = when {
    // The `type` checks come before the MIME checks, so a folder or project is matched whatever
    // its `mimeType`.
    type == "folder" -> FileItem.Folder(id, name, ownerId, size, createdDate = createdDate)
    type == "project" -> FileItem.Project(id, name, ownerId = ownerId, size = size, createdDate = createdDate, remoteId = id, previewUrl = url, parentFolderId = folderId)
    // Other entries are matched by MIME prefix; for example, type "file" with "image/png" becomes
    // an Image. Anything unmatched becomes a Document.
    mimeType.startsWith("video/") -> FileItem.Video(id, name, url.orEmpty(), id, ownerId = ownerId, size = size, createdDate = createdDate)
    mimeType.startsWith("image/") -> FileItem.Image(id, name, com.renlenex.image.ImageItem(url = url, title = name), previewUrl = url, ownerId = ownerId, size = size, createdDate = createdDate)
    else -> FileItem.Document(id, name, url.orEmpty(), ownerId = ownerId, size = size, createdDate = createdDate)
}
