/*
 * A dialog with one text field that either creates a folder or renames one. It renames only when
 * its arguments carry EDIT-mode folder data. Both paths call `FilesApiService` in `lifecycleScope`
 * and report through `setFragmentResult`, and the dialog is dismissed only after a successful
 * call. A server refusal with the folder-limit message hands off to
 * `CreateEditFolderLimitCallback`. The two `newInstance` factories set the arguments; the first
 * has no `KEY_ARGS`, so it always creates.
 */
package com.renlenex.userProjects.internal.files.folders.create

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.internal.files.R
import garteto.filerequest.RenameFileRequest
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.data.content.toFileItem
import com.renlenex.userProjects.internal.files.popups.UserFilesPopupsLauncher
import garteto.apiresult.ApiResult
import garteto.popups.PopupAnalyticsParams
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Creates a folder in the folder that its arguments name; the new folder goes back to the files
 * screen as the fragment result [RESULT_KEY]. Past the plan's folder limit it offers the upgrade.
 */
class CreateEditFolderFragment : DialogFragment() {
    /**
     * Resolved lazily through Koin on first use.
     */
    private val filesApi: FilesApiService by inject()
    private val popupsLauncher: UserFilesPopupsLauncher by inject()
    val viewModel: CreateEditFolderViewModel by viewModels()

    /**
     * A null edited folder means create mode, and it picks the create title and button label.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val edited = editedFolder()
        val name = EditText(requireContext()).apply { id = R.id.create_folder_name; setHint(R.string.user_files_folder_name); setText(edited?.title) }
        return AlertDialog.Builder(requireContext())
            .setTitle(if (edited == null) R.string.user_files_new_folder else R.string.option_rename)
            .setView(name)
            .setNegativeButton(R.string.createteam_cancel_btn, null)
            .setPositiveButton(if (edited == null) R.string.user_files_create else R.string.option_rename, null)
            .create().apply {
                // The positive listener is replaced once the dialog is shown, because the button
                // only exists then. This keeps the dialog open after a tap, so an empty name or a
                // failed call leaves it on screen.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        if (edited == null) create(name.text.toString().trim()) else rename(edited, name.text.toString().trim())
                    }
                }
            }
    }

    /** Creates the folder under the name typed in. */
    fun createFolder() = create(dialog?.findViewById<EditText>(R.id.create_folder_name)?.text?.toString().orEmpty().trim())

    private fun create(name: String) {
        // An empty name returns without a call or a message.
        if (name.isEmpty()) return
        val sid = requireArguments().getString(KEY_SID).orEmpty()
        lifecycleScope.launch {
            // A null folder id creates the folder at the root.
            when (val result = filesApi.createFolder(name, requireArguments().getString(KEY_FOLDER_ID))) {
                is ApiResult.Success -> {
                    // `RESULT_KEY` serves as both the request key and the bundle key. With a null
                    // body, no result is sent, but the dialog is still dismissed.
                    result.response.body()?.let { setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to it.toFileItem())) }
                    dismiss()
                }
                is ApiResult.Failure.Server -> if (result.error?.message() == FOLDER_LIMIT_REACHED) {
                    // Only this exact server message leads to the limit flow. Other server errors
                    // leave the dialog open with nothing shown.
                    CreateEditFolderLimitCallback(this@CreateEditFolderFragment).invoke(sid)
                }
                // With no network, the dialog stays open and nothing is shown.
                ApiResult.Failure.NoNetwork -> Unit
            }
        }
    }

    /**
     * This is null unless the arguments hold `KEY_ARGS` in EDIT mode, so instances from the first
     * factory always create.
     */
    private fun editedFolder() = requireArguments().getParcelable<CreateEditFolderLauncher.Arguments>(KEY_ARGS)
        ?.takeIf { it.mode == CreateEditFolderLauncher.Arguments.Mode.EDIT }?.folderData

    /** Renames the edited folder on the server; the renamed folder goes back as [EDIT_RESULT_KEY]. */
    private fun rename(folder: CreateEditFolderLauncher.Arguments.FolderData, name: String) {
        // A folder without an id is not renamed.
        val id = folder.folderId ?: return
        if (name.isEmpty()) return
        lifecycleScope.launch {
            if (filesApi.renameFile(id, RenameFileRequest(name)) is ApiResult.Success) {
                // The result is built locally from the id, the new name and the shared flag, not
                // from a server response.
                val renamed = FileItem.Folder(id, name, isShared = folder.isShared)
                // The request code travels with the result so the receiver can tell which request
                // it answers.
                setFragmentResult(EDIT_RESULT_KEY, bundleOf(EDIT_RESULT_KEY to renamed, KEY_REQUEST_CODE to requireArguments().getInt(KEY_REQUEST_CODE)))
                dismiss()
            }
        }
    }

    /** The folder-limit popup; its upgrade opens the subscription offer for that touch point. */
    suspend fun showFolderLimitReachedDialogStep(fragment: Fragment, activity: Activity, sid: String) {
        // The popup's chosen location becomes the subscription params' touch point.
        popupsLauncher.launchFolderLimitReachedDialog(activity, PopupAnalyticsParams("my_files", sid, "create_folder")) { location ->
            val params = TransformableScreenParams(SubscriptionAnalyticsParam("my_files", null, sid, null, touchPoint = location), "")
            // The offer activity is started from the given fragment, with the params under this
            // extra key.
            fragment.startActivity(Intent(activity, OfferReplaceInterstitialActivity::class.java).putExtra("extra.subscription.transformable.params", params))
        }
    }

    companion object {
        const val RESULT_KEY = "CreateEditFolderFragment.result"
        const val EDIT_RESULT_KEY = "CreateEditFolderFragment.edited"
        const val KEY_REQUEST_CODE = "request_code"
        const val FOLDER_LIMIT_REACHED = "folder_limit_reached"
        private const val KEY_ARGS = "args"
        private const val KEY_FOLDER_ID = "folder_id"
        private const val KEY_SID = "sid"

        /**
         * A null folder id means the new folder goes to the root.
         */
        fun newInstance(folderId: String?, sid: String) = CreateEditFolderFragment().apply {
            arguments = bundleOf(KEY_FOLDER_ID to folderId, KEY_SID to sid)
        }

        /**
         * The folder id and sid are copied out of `args`, and `args` itself is stored too, so the
         * dialog can find edit-mode folder data.
         */
        fun newInstance(args: CreateEditFolderLauncher.Arguments, requestCode: Int) = CreateEditFolderFragment().apply {
            arguments = bundleOf(KEY_FOLDER_ID to args.folderId, KEY_SID to args.analyticParams.sid, KEY_ARGS to args, KEY_REQUEST_CODE to requestCode)
        }
    }
}
