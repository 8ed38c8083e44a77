/*
 * Shows a dialog for renaming a cloud project and runs the rename when the user confirms. The text
 * field starts with the current name, and text watchers enable the save button only for a
 * non-blank name that differs from it. A save click puts a ProjectRenamed action into a channel. A
 * flow collected on the lifecycle scope turns that action into a RenameUseCase call, shows a toast
 * on failure, then dismisses, and passes each action to an analytics tracker. Closing the dialog
 * sends Idle to the activity-scoped shared view model.
 */
package com.renlenex.userProjects.internal.projectEditorActions.rename

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.ProjectEditorActionMenu
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.ProjectMenuAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.parcelize.Parcelize
import garteto.analytics.OptionsMenuAnalyticsManager
import garteto.di.ContextKoinComponent
import garteto.lifecycle.launchCoroutine
import garteto.projectactions.ProjectRenamed
import garteto.projecteditor.ProjectEditorActionsSharedEvent
import garteto.rename.RenameUseCase
import garteto.result.OperationResult
import garteto.utils.ToastUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class CloudProjectRenameDialog : DialogFragment(), ContextKoinComponent {

    private val sharedViewModel: ProjectEditorActionsSharedViewModel by activityViewModel()

    private val renameUseCase: RenameUseCase by inject()

    /**
     * Read lazily from the fragment arguments under the Arguments class name as key; the non-null
     * assertion throws if they were never put there.
     */
    private val args: Arguments by lazy { requireArguments().getParcelable<Arguments>(Arguments::class.java.name)!! }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = layoutInflater.inflate(R.layout.project_rename_layout, null)

        // Buffered channel between the button click and the rename flow, so trySend from the click
        // listener does not suspend the main thread.
        val resultChannel = Channel<ProjectMenuAction>(Channel.BUFFERED)
        val currentName = args.currentName

        // While onCreateDialog runs, dialog is still null, so this watcher changes nothing until
        // the AlertDialog exists.
        val titleEditText = contentView.findViewById<EditText>(R.id.project_title_tv).apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val saveButton = (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
                        // With current name "Draft", typing "Draft2" enables save, while "Draft"
                        // or "   " disables it.
                        saveButton?.isEnabled = (s.isNullOrBlank().not() && s.toString() != currentName)
                    }
                }
            )
        }
        with(args) {
            val optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager = get()
            // The analytics view model is created with origin as its constructor parameter.
            val filesAnalyticsManager = getViewModel<FilesAnalyticsManager>(parameters = { parametersOf(origin) })
            // A null cloudProjectId is passed on as an empty string.
            val analyticsTracker = ProjectEditorActionMenu(
                origin,
                sourceSid,
                cloudProjectId.orEmpty(),
                optionsMenuAnalyticsManager,
                filesAnalyticsManager,
                ""
            )
            // shareIn with replay 0 keeps no past actions, so only collectors already active see
            // each one; Eagerly starts collecting the channel at once in lifecycleScope.
            resultChannel.receiveAsFlow()
                .shareIn(lifecycleScope, SharingStarted.Eagerly, 0)
                .onEach { action ->
                    if (action is ProjectRenamed) {
                        val newName = action.name
                        launchCoroutine {
                            val saveButton = (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
                            // Save is disabled while the rename runs, so repeated taps cannot
                            // start a second rename for the same name.
                            saveButton?.isEnabled = false
                            // A null fileId is passed on as an empty string, together with the
                            // local project id and the new name.
                            when (val result = renameUseCase.rename(fileId.orEmpty(), localProjectId, newName)) {
                                is OperationResult.FailureResult -> {
                                    // A RenleNexNoNetworkException shows the check-connection
                                    // text; any other failure shows the generic rename error.
                                    ToastUtils.show(context, Toast.LENGTH_SHORT, if (result.exception is RenleNexNoNetworkException) getString(R.string.common_check_connection) else getString(R.string.projectRenameError))
                                }
                                is OperationResult.Success -> {
                                    // nothing
                                }
                            }
                            saveButton?.isEnabled = true
                            // Dismissal follows both success and failure, so a failed rename also
                            // closes the dialog once the toast is shown.
                            dismiss()
                        }
                    }
                    // Runs for every action right after the rename coroutine is launched, so
                    // analytics do not wait for the rename result.
                    analyticsTracker.handleAction(action)
                }.launchIn(lifecycleScope)
        }

        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.projectRenamePopupTitle))
            setView(contentView)
            // The real click handler is set in the show listener, and replacing the button's
            // listener stops the default dismiss on click, so the dialog stays open until the
            // rename finishes.
            setPositiveButton(getString(R.string.projectRenamePopupNewName), null)
            setNegativeButton(getString(R.string.projectRenamePopupCancel)) { _, _ ->
                // nothing
            }
        }.create().apply {
            // The positive button exists only once the dialog is shown, which is why it is wired
            // up here.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE).let { positiveButton ->
                    titleEditText.apply {
                        // setText fires the first watcher with the unchanged name, which disables
                        // save; the cursor is then placed at the end of the text.
                        setText(currentName)
                        setSelection(currentName.length)
                    }.addTextChangedListener(
                        object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {}
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                val renamed = s.toString()
                                positiveButton?.isEnabled =
                                    s.isNullOrBlank().not() && (renamed != currentName)
                            }
                        }
                    )

                    positiveButton?.isEnabled = titleEditText.text.isNotBlank()
                    positiveButton.setOnClickListener {
                        // The result of trySend is ignored; with a buffered channel a send fails
                        // only when the buffer is full or the channel is closed.
                        resultChannel.trySend(
                            ProjectRenamed(
                                name = titleEditText.text.toString(),
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether after a rename, a cancel or a tap outside, so the
        // shared actions state goes back to Idle.
        sharedViewModel.sendEvent(ProjectEditorActionsSharedEvent.Idle)
    }

    /**
     * Parcelable launch arguments; this class reads localProjectId, cloudProjectId, fileId,
     * currentName, origin and sourceSid.
     */
    @Parcelize
    internal data class Arguments(
        val localProjectId: String,
        val cloudProjectId: String?,
        val fileId: String?,
        val currentName: String,
        val origin: String,
        val sid: String,
        val sourceSid: String,
    ) : Parcelable
}
