/*
 * Shows a bottom-sheet menu for one editor project: a header with the project title and a
 * sync/share status line, and an action list whose events go to an analytics and action handler.
 * List events and lifecycle events (open in onCreate, close in onCancel) all go into one buffered
 * channel. The handler starts reading that channel only in onViewCreated, after metadata is
 * available, so earlier events wait in the buffer. The header is filled once from cached or loaded
 * metadata, then refilled whenever the sync manager reports a result for the same project id.
 * Navigation requests go through the activity-scoped shared view model.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.tokens.radius.RadiusSystem
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import garteto.analytics.AnalyticsTracker
import garteto.colors.ColorPalette
import garteto.databinding.DialogProjectMenuBinding
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.extensions.orFalse
import garteto.coroutines.launchInLifecycle
import garteto.launchers.withMainContext
import garteto.navigation.ProjectEditorActionsNavEvent
import garteto.projectconfig.ProjectConfig
import garteto.projectspace.ProjectSpace
import garteto.projectsync.ProjectSyncManager
import garteto.utils.ActivityUtils
import garteto.utils.ToastUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CloudProjectActionMenuDialog : BottomSheetDialogFragment(), AppKoinComponent {

    private val projectSyncManager: ProjectSyncManager by inject()
    private val projectConfig: ProjectConfig by inject()
    /**
     * The view model gets the fragment's argument bundle as its parameter, and requireArguments
     * throws when there is none, so the dialog must be created with arguments.
     */
    private val menuViewModel: ProjectMenuViewModel by viewModel(parameters = {
        parametersOf(requireArguments())
    })
    /**
     * Scoped to the host activity, so the menu-shown, closed and project-selection signals outlive
     * this dialog.
     */
    private val sharedViewModel: ProjectEditorActionsSharedViewModel by activityViewModel<ProjectEditorActionsSharedViewModel>()
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * A fresh random id per fragment instance, handed to FilesAnalyticsManager; a recreated
     * fragment gets a new one.
     */
    private val instanceId = UUID.randomUUID().toString()
    /**
     * trySend on a BUFFERED channel never suspends; when the buffer is full the send fails and the
     * event is dropped, because every caller ignores the result.
     */
    private val uiEventChannel = Channel<UiEvent>(Channel.BUFFERED)

    override fun getTheme(): Int = R.style.ProjectMenuDialogStyle

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    fun provideContext(): Context = AppContextProvider.getContext()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_project_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogProjectMenuBinding.bind(view)

        // --- UI Setup ---
        binding.root.apply {
            // Only the top corners are rounded; setCornerRadii takes x/y pairs clockwise from
            // top-left, so the last four values square the bottom edge.
            background = PaintDrawable(ColorPalette.background.primary.getColor()).apply {
                val cornerRadius = RadiusSystem.R12.getPxValue()
                val zeroCornerRadius = RadiusSystem.R0.getPxValue()
                setCornerRadii(
                    floatArrayOf(
                        cornerRadius, cornerRadius, // Top-left
                        cornerRadius, cornerRadius, // Top-right
                        zeroCornerRadius, zeroCornerRadius, // Bottom-right
                        zeroCornerRadius, zeroCornerRadius  // Bottom-left
                    )
                )
            }
        }
        binding.actionsRecycler.setEventReceiver { event ->
            uiEventChannel.trySend(event)
            // The only option, rename, is the project's own: the editor opens its rename as on a tap on its name.
            if (event is UiEvent.OptionSelected) openProjectSelection()
        }

        // Collected in the view lifecycle scope, so item updates stop when the view is destroyed.
        menuViewModel.menuItems.onEach(binding.actionsRecycler::submitItems).launchIn(viewLifecycleOwner.lifecycleScope)

        // Each sync result reloads metadata on IO and updates the header only when the result's
        // projectId equals the loaded id; null metadata leaves the header unchanged.
        projectSyncManager.syncResults().onEach {
            lifecycleScope.launch(Dispatchers.IO) {
                val projectMetadata = menuViewModel.loadProjectMetadata() ?: return@launch
                if (projectMetadata.id == it.projectId) {
                    withMainContext {
                        binding.projectName.text = projectMetadata.title
                        // Example: cloudId set, status SYNCED-like (none of UPLOADING, NOT_SYNCED,
                        // ERROR) and isShared true gives the synced-and-shared text; the same
                        // metadata with status ERROR gives not-synced-and-shared.
                        binding.projectInfo.text = if (isCloudSynced(projectMetadata)) {
                            if (projectMetadata.isShared) getString(R.string.cloud_file_info_synced_and_shared) else getString(
                                R.string.cloud_file_info_synced
                            )
                        } else {
                            if (projectMetadata.isShared) getString(R.string.cloud_file_info_not_synced_and_shared) else getString(
                                R.string.cloud_file_info_not_synced
                            )
                        }
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The cached metadata is preferred and loading is the fallback. With null metadata the
        // title becomes "Untitled Project" and the status becomes the not-synced, not-shared text,
        // because isCloudSynced(null) is false and orFalse yields false.
        launchInLifecycle(this) {
            val projectMetadata: EditorProjectMetadata? =
                menuViewModel.projectMetadata ?: menuViewModel.loadProjectMetadata()
            binding.projectName.text = projectMetadata?.title ?: "Untitled Project"
            val isShared = projectMetadata?.isShared.orFalse()
            binding.projectInfo.text = if (isCloudSynced(projectMetadata)) {
                if (isShared) getString(R.string.cloud_file_info_synced_and_shared) else getString(
                    R.string.cloud_file_info_synced
                )
            } else {
                if (isShared) getString(R.string.cloud_file_info_not_synced_and_shared) else getString(
                    R.string.cloud_file_info_not_synced
                )
            }
            binding.projectName.setOnClickListener {
                openProjectSelection()
            }

            // A missing metadata or cloudId reaches the handler as an empty string; the analytics
            // manager is resolved as a view model built from instanceId and this metadata.
            val handler = EditorMoreActionsHandler(
                menuViewModel.args.origin,
                menuViewModel.args.projectId,
                projectMetadata?.cloudId ?: "",
                analyticsTracker,
                getViewModel<FilesAnalyticsManager>(parameters = {
                    parametersOf(instanceId, projectMetadata)
                }),
                "editor_more_actions"
            )
            // receiveAsFlow lets each event be received once; shareIn with Lazily starts
            // collecting only once the handler subscribes on the view lifecycle, so events
            // buffered since onCreate reach the handler.
            uiEventChannel.receiveAsFlow().shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Lazily)
                .onEach(handler::invoke)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // Runs right away and does not wait for the launched block above to load metadata.
        sharedViewModel.onMenuShown()
    }

    /**
     * Called only when the dialog is cancelled, such as by back or an outside tap, not on a
     * programmatic dismiss. It therefore notifies both the local handler and the shared view
     * model.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        uiEventChannel.trySend(UiEvent.MenuClosed)
        sharedViewModel.sendNavEvent(ProjectEditorActionsNavEvent.MenuClosed)
    }

    /**
     * Sent before any view exists, MenuOpen stays in the channel buffer until the handler starts
     * collecting in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiEventChannel.trySend(UiEvent.MenuOpen)
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancelAll(activity)
    }

    /**
     * Hands this fragment and the project id from the arguments to the shared view model, which
     * performs the navigation.
     */
    private fun openProjectSelection() {
        sharedViewModel.onProjectSelectionRequested(this, menuViewModel.args.projectId)
    }

    /**
     * Reports the request as a duplicate from the editor source with the caller's origin.
     */
    private fun duplicateProject() {
        sharedViewModel.duplicateProject(
            this,
            StorageFullDialogParams.PopupSourceType.DUPLICATE,
            menuViewModel.args.origin,
            SourceParam.EDITOR.value,
            menuViewModel.args.projectId,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume; skipped when the fragment is detached.
        activity?.let { ActivityUtils.updateSystemBars(it, true) }
    }

    /**
     * Reads only the cached metadata and never loads it, so this is false until metadata is
     * cached; otherwise it needs a shared project while the current space is Personal.
     */
    private fun canMoveProject(): Boolean {
        return menuViewModel.projectMetadata?.isShared.orFalse() && sharedViewModel.currentSpace() == ProjectSpace.Personal
    }

    companion object {
        /**
         * A status other than UPLOADING, NOT_SYNCED or ERROR counts as synced, but only when
         * metadata and its cloudId are both non-null.
         */
        private fun isCloudSynced(projectMetadata: EditorProjectMetadata?) =
            projectMetadata != null && projectMetadata.cloudId != null && projectMetadata.status != EditorProjectMetadata.Status.UPLOADING && projectMetadata.status != EditorProjectMetadata.Status.NOT_SYNCED && projectMetadata.status != EditorProjectMetadata.Status.ERROR
    }
}
