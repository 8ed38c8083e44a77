package com.renlenex.userProjects.internal.files.data.content

import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.store.FilterState
import garteto.content.ContentItem
import garteto.loadstate.LoadState

/** Loads the rows of the user's files list, page by page. */
interface ContentLoadManager<R> {
    /**
     * Loads the first page of [request].
     */
    suspend fun load(request: R): LoadState<List<ContentItem>>

    /** The page that [cursor] points at, under the same filter. */
    suspend fun loadMore(cursor: String, filter: FilterState): LoadState<List<ContentItem>>

    /**
     * What to load: a folder's files, or the user's posts.
     */
    sealed interface ContentLoadRequest {
        // itemCount is the page size sent to the API. loadShared asks for the items shared with
        // the user.
        data class Files(
            val folderId: String?,
            val itemCount: Int,
            val filter: FilterState,
            val loadShared: Boolean,
            val viewType: ViewType,
            val entity: String?,
        ) : ContentLoadRequest

        // The user's posts under [filter].
        data class MyPosts(val filter: FilterState) : ContentLoadRequest
    }
}
