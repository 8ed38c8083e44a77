/*
 * Declares the outside actions that user-projects code calls: sharing a project, deleting and
 * renaming files, opening share links, showing a rename dialog and unhiding a post. The suspend
 * members must be called from a coroutine.
 */
package garteto.userprojects

import com.renlenex.userProjects.api.files.FileItem

interface UserProjectsDependencyU {

    fun shareProject(projectId: String?, users: List<com.renlenex.user.model.User>, message: String?, link: String)

    suspend fun deleteFile(file: FileItem, fileId: String, folderId: String): Boolean

    fun openShareLink(
        fragment: androidx.fragment.app.Fragment,
        url: String,
        shouldClearCache: Boolean,
        analyticsParams: com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments.AnalyticsParams
    )

    fun renameFile(file: FileItem?, sourceClickContext: String, sourceScreen: String)

    /**
     * As a suspend call it keeps the caller's coroutine waiting until the dialog yields a name or
     * null.
     */
    suspend fun showRenameDialog(fragment: androidx.fragment.app.Fragment, sourceClickContext: String): String?

    suspend fun unHidePost(targetImageId: String): garteto.result.Result<Throwable, kotlin.Unit>
}
