/*
 * Deletes files through the API after an AlertDialog confirmation that suspends the caller until
 * the user answers. Single and batch removal share the dialog helper and map the API answers to
 * RemoveResult.
 */
package garteto.filesRemove

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.data.FilesApiService
import garteto.apiresult.ApiResult
import garteto.userprojects.RemoveResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Deletes a file from the user's files once the user confirms. */
class FilesRemoveManager(private val api: FilesApiService) {
    suspend fun remove(fragment: Fragment, item: FileItem, isBatch: Boolean, analyticParams: AnalyticParams): RemoveResult {
        // A cancelled dialog returns before any request is sent.
        if (!confirm(fragment, item)) return RemoveResult.RemoveCancelled
        return when (api.deleteFile(item.id)) {
            is ApiResult.Success -> RemoveResult.RemovedSuccessfully(listOf(item))
            is ApiResult.Failure -> RemoveResult.RemoveFailed
        }
    }

    /** Deletes [items] after one confirmation; the items that the server deleted come back, or the failure if none was. */
    suspend fun removeAll(fragment: Fragment, items: List<FileItem>, analyticParams: AnalyticParams): RemoveResult {
        // The plural form is chosen by items.size, and that same count fills the message's number.
        val message = fragment.resources.getQuantityString(R.plurals.files_delete_confirm_many, items.size, items.size)
        if (!confirm(fragment, message)) return RemoveResult.RemoveCancelled
        // Deletes one at a time in list order; a failed item is left out instead of stopping the
        // rest, so the result can be partial.
        val deleted = items.filter { api.deleteFile(it.id) is ApiResult.Success }
        return if (deleted.isEmpty()) RemoveResult.RemoveFailed else RemoveResult.RemovedSuccessfully(deleted)
    }

    private suspend fun confirm(fragment: Fragment, item: FileItem) = confirm(fragment, fragment.getString(R.string.files_delete_confirm, item.title))

    /**
     * Resumes once: true from the delete button, false from any other dismissal; the isActive
     * check stops the dismiss that follows a delete tap from resuming a second time.
     */
    private suspend fun confirm(fragment: Fragment, message: String) = suspendCancellableCoroutine { continuation ->
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.option_delete) { _, _ -> continuation.resume(true) }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (continuation.isActive) continuation.resume(false) }
            .show()
        // If the waiting coroutine is cancelled, the dialog is closed so it does not outlive the
        // wait.
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
