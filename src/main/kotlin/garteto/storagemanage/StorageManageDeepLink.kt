package garteto.storagemanage

import kotlinx.coroutines.flow.StateFlow

/** The deep link of the storage info page, where a subscriber manages the storage. */
class StorageManageDeepLink {
    fun create(projectId: String?, sid: StateFlow<String>, source: String): String =
        android.net.Uri.Builder().scheme("imageapp").authority("storage-info")
            .apply { projectId?.let { appendQueryParameter("project_id", it) } }
            .appendQueryParameter("sid", sid.value).appendQueryParameter("source", source).build().toString()
}
