/*
 * Carries out a file's options against the server and on screen. Renaming asks for a name in a
 * dialog, then sends it. Copying a link reuses a public link or creates one. Sharing and moving
 * open their sheets. rename suspends until the dialog answers, so the caller's coroutine waits on
 * the user. Dialogs use the held fragment's context through requireContext, so that fragment must
 * be attached when rename or moveToFolder is called.
 */
package garteto.cloudProjectActions

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderBottomSheetFragment
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderFragment
import com.renlenex.studio.R
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithLauncher
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import garteto.apiresult.ApiResult
import garteto.filerequest.RenameFileRequest
import garteto.publiclink.PublicLinkManager
import garteto.result.OperationResult
import garteto.userprojects.RenameResult
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume

/** The actions of a cloud project's options menu on the screen of [fragment]. */
class CloudProjectActionManager(
    private val fragment: Fragment,
    private val api: FilesApiService,
    private val publicLinkManager: PublicLinkManager,
) {
    /** Asks for a new name and renames the project (or other file) on the server. */
    suspend fun rename(project: FileItem, source: String, sourceScreen: String): RenameResult {
        // A blank name or the unchanged title counts as a cancel, and no request is sent. For
        // example, "  Trip " becomes "Trip", and if the title is already "Trip", nothing is sent.
        val name = askName(project.title)?.trim()?.takeIf { it.isNotEmpty() && it != project.title }
            ?: return RenameResult.RenameCancelled
        // The name reported back is the trimmed one the user typed, not one read from the server.
        return when (val result = api.renameFile(project.id, RenameFileRequest(name))) {
            is ApiResult.Success -> RenameResult.RenamedSuccessfully(project.id, name)
            is ApiResult.Failure.Server -> RenameResult.RenameFailed(IOException(result.error?.message()))
            ApiResult.Failure.NoNetwork -> RenameResult.RenameFailed(IOException("No network"))
        }
    }

    /**
     * Uses the fragment passed in, not the held one, for the child fragment manager.
     */
    fun shareWith(fragment: Fragment, fileUid: String, isEditingEnabled: Boolean, analyticsParams: ShareWithArguments.AnalyticsParams) =
        ShareWithLauncher.launch(fragment.childFragmentManager, ShareWithArguments(fileUid, isEditingEnabled, analyticsParams))

    /** Puts the project's public link on the clipboard, making a view-only link if it has none. */
    suspend fun copyLink(fragment: Fragment, fileUid: String) {
        // An existing link is tried first. A view-only link is created only when that result is
        // not Success or carries no link, and the same test applies to the creation.
        val link = (publicLinkManager.getPublicLink(fileUid) as? OperationResult.Success)?.data?.link
            ?: (publicLinkManager.createPublicLink(fileUid, RoleResponse.Role.VIEWER) as? OperationResult.Success)?.data?.link
        // Read after the suspending calls, since the fragment may have detached meanwhile; if so,
        // nothing is shown.
        val context = fragment.context ?: return
        // Returns after the failure toast, so the clipboard is left untouched when no link came
        // back.
        if (link == null) return Toast.makeText(context, R.string.files_link_failed, Toast.LENGTH_SHORT).show()
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(fileUid, link))
        Toast.makeText(context, R.string.invitation_share_link_modal_email_copy_link_copied_to_clipboard_title, Toast.LENGTH_SHORT).show()
    }

    /** Not offered by the files' options menu here: posting needs the app's posting flow, which is not in the build. */
    fun postProject(project: FileItem.Project, source: String, sid: String) = Unit

    /** Opens the move-to-folder sheet at My Files' root for [items], which are now in [parentFolderId]. */
    fun moveToFolder(sid: String, items: List<FileItem>, parentFolderId: String?, touchPoint: String) = MoveToFolderBottomSheetFragment().apply {
        // The sheet gets only the items' ids, the root title, the touch point, the sid and the
        // folder the items are in now.
        val args = MoveToFolderFragment.Arguments(fragment.getString(R.string.move_to_folder_root), items.map { it.id }, null, touchPoint, sid, parentFolderId = parentFolderId)
        arguments = bundleOf("MoveToFolderBottomSheetFragment.KEY_ARGS" to args, "MoveToFolderBottomSheetFragment.is_with_back_button" to true)
    }.show(fragment.childFragmentManager, "MoveToFolderBottomSheetFragment")

    /**
     * Resumes with the typed text on the rename button, and with null when the dialog closes any
     * other way. The isActive check stops a second resume, because the dialog also dismisses after
     * the positive click.
     */
    private suspend fun askName(current: String): String? = suspendCancellableCoroutine { continuation ->
        val input = EditText(fragment.requireContext()).apply { setText(current) }
        val dialog = AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.option_rename).setView(input)
            .setPositiveButton(R.string.option_rename) { _, _ -> continuation.resume(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (continuation.isActive) continuation.resume(null) }
            .show()
        // If the waiting coroutine is cancelled, the dialog is closed. Its dismiss listener then
        // finds the continuation inactive.
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
