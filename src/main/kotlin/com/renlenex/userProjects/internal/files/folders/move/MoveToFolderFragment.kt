/*
 * Shows one level of a folder picker for moving items, and moves them there on request. The
 * fragment reads its Arguments from the bundle under KEY_ARGS and builds a MoveToFolderStore on
 * its own lifecycle scope. It renders the store's state through MoveToFolderView and turns the
 * store's labels into a sheet-wide success or a toast. On resume, each level hands its store to
 * the view model that the whole sheet shares, so the sheet acts on whichever level is on top.
 * Tapping a folder pushes a new level with the same arguments except name and folder id.
 */
package com.renlenex.userProjects.internal.files.folders.move

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renlenex.studio.R
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.utils.ThemeMode
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewStateCreator
import garteto.badge.BadgeProvider
import garteto.binding.MoveToFolderBinding
import garteto.messages.ToastMessages
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A level of the move-to-folder sheet: [Arguments.folderId]'s subfolders; a tapped folder opens as the next level of
 * the sheet's navigation, and [acceptMove] moves the picked items into this one.
 */
class MoveToFolderFragment : Fragment(R.layout.move_to_folder_fragment) {
    /** The level's folder ([name], [folderId]: null for the root) and the items to move ([selectedItemIds], now in [parentFolderId]). */
    @Parcelize
    data class Arguments(
        val name: String,
        val selectedItemIds: List<String>,
        val folderId: String?,
        val description: String? = null,
        val source: String? = null,
        val analyticParams: AnalyticParams? = null,
        val requestKey: String? = null,
        val themeMode: ThemeMode = ThemeMode.LIGHT,
        val parentFolderId: String? = null,
    ) : Parcelable {
        val theme: ThemeMode get() = themeMode
    }

    /**
     * Owned by the grandparent fragment, so every level inside the sheet gets this one instance;
     * requireParentFragment throws IllegalStateException if this fragment isn't nested two levels
     * deep.
     */
    private val sheetViewModel: MoveToFolderViewModel by viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })
    private val analyticsManager: FilesAnalyticsManager by viewModel { parametersOf("move_to_folder") }
    private val api: FilesApiService by inject()
    /**
     * Read on first use; a missing arguments bundle, or one without KEY_ARGS, throws instead of
     * giving null.
     */
    private val args: Arguments by lazy { requireNotNull(requireArguments().getParcelable(KEY_ARGS)) }
    /**
     * Built on first access, and its init starts loading at once. It runs on the fragment's
     * lifecycleScope rather than the view's, so it outlives a destroyed view and is cancelled only
     * with the fragment.
     */
    internal val store by lazy { MoveToFolderStore(api, args, lifecycleScope) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val folderView = MoveToFolderView(
            MoveToFolderBinding.bind(view),
            MoveToFolderView.UiParams(args.themeMode, BadgeProvider()),
            MoveToFolderView.Handlers(store, analyticsManager, EmptyViewStateCreator(requireContext())),
            viewLifecycleOwner,
            MoveToFolderView.Configs(showFileInfo = false, showSharingInfo = false, showMoreActions = false),
        ) { if (it is FileItem.Folder) open(it) }
        MoveToFolderBinding.bind(view).swipeRefreshLayout.setOnRefreshListener(garteto.dispatch.CallbackAdapter(this, 0))
        // Collection stops with the view; a new view is drawn from the current state again,
        // because a StateFlow replays its value to each new collector.
        store.state.onEach(folderView::accept).launchIn(viewLifecycleOwner.lifecycleScope)
        store.labels.onEach {
            when (it) {
                MoveToFolderStore.Label.Moved -> sheetViewModel.onMoved()
                is MoveToFolderStore.Label.MoveFailed -> ToastMessages.show(context, getString(R.string.move_to_folder_failed))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this level by back navigation points the sheet
        // at this level's store again.
        sheetViewModel.show(store)
    }

    fun analyticsManager() = analyticsManager.also { manager -> args.analyticParams?.let { manager.analyticParams = it } }

    internal fun store() = store

    /** Moves the picked items into this level's folder. */
    fun acceptMove() = store.accept(MoveToFolderStore.Intent.Move)

    /**
     * Only name and folderId change, so selectedItemIds and parentFolderId reach every deeper
     * level. For example, tapping folder "a1" from the root yields folderId "a1", while
     * parentFolderId stays that of the picked items.
     */
    private fun open(folder: FileItem.Folder) = findNavController().navigate(
        R.id.action_move_to_folder_open, bundleOf(KEY_ARGS to args.copy(name = folder.title, folderId = folder.id)),
    )

    companion object {
        const val KEY_ARGS = "MoveToFolderFragment.KEY_ARGS"
    }
}
