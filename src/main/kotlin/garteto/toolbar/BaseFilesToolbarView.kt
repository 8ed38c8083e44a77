package garteto.toolbar

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.files.ClickActionManager
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.handleFileItemsRemovingAction
import com.renlenex.userProjects.internal.files.runMyFoldersPremiumItemAction
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesState
import garteto.binding.BottomActionBarBinding
import garteto.binding.ToolbarBinding
import garteto.content.ContentItem
import garteto.optionsmenu.OptionsMenuAnalyticsManager
import kotlinx.coroutines.launch

/**
 * The files screen's toolbar and selection bar: leaving the selection, selecting all or none, removing and
 * downloading the selection (premium items after the upgrade), the page's menu and the switch between the
 * user's files and those shared with them.
 */
internal abstract class BaseFilesToolbarView(
    private val args: UserFilesArguments,
    private val clickActionManager: ClickActionManager,
    private val filesAnalyticsManager: FilesAnalyticsManager,
    private val store: FilesStore,
    private val onPageTypeSwitched: (args: UserFilesArguments, type: PageType) -> UserFilesArguments,
    bottomActionBarBinding: BottomActionBarBinding,
    toolbarBinding: ToolbarBinding,
    protected val viewLifecycleOwner: LifecycleOwner,
    private val optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager,
    onBackClick: OnBackClickListener,
) {
    /** The title switches pages only at the root of the user's own files or of those shared with them. */
    protected val dropDownEnabled: Boolean = args.folderId == null && args.pageType != PageType.MY_POSTS

    init {
        toolbarBinding.doneBtn.setOnClickListener { store.accept(FilesIntent.SetSelectionMode(false)) }
        // The state is read at tap time, so the button follows the current selection mode.
        toolbarBinding.selectBtn.setOnClickListener { onSelectClick(store.state.value) }
        toolbarBinding.titleBinding.title.setOnClickListener {
            // Ignored while selecting, and wherever the drop-down is off: inside a folder or on My
            // Posts.
            if (dropDownEnabled && !store.state.value.isSelecting) {
                // FILES goes to SHARED_WITH_ME, and any other page type goes to FILES.
                onPageTypeSwitched(args, if (args.pageType == PageType.FILES) PageType.SHARED_WITH_ME else PageType.FILES)
            }
        }
        bottomActionBarBinding.removeBtn.setOnClickListener {
            // Tied to the view's lifecycle, so the work is cancelled once the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                clickActionManager.handler.handleFileItemsRemovingAction("files_bottom_bar", args.analyticParams.sid, null)
            }
        }
        bottomActionBarBinding.downloadBtn.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val selected = store.state.value.selectedItems.values
                // A single premium item sends the whole selection through the premium action
                // instead of handleSelectedItems.
                if (selected.any { it.isPremium }) runMyFoldersPremiumItemAction(clickActionManager, store)
                else clickActionManager.handleSelectedItems(selected)
            }
        }
        // The arrow shows exactly when a tap on the title can switch pages.
        toolbarBinding.titleBinding.dropDownIcon.isVisible = dropDownEnabled
    }

    /**
     * Does nothing by default; subclasses override it to show a new state.
     */
    open fun accept(state: FilesState) = Unit

    /** The page's own menu. */
    protected fun onMoreClick() {
        optionsMenuAnalyticsManager.trackAction("more_click", mapOf("origin" to filesAnalyticsManager.screenName))
        clickActionManager.showOptions(null)
    }

    /** In manage mode the button starts the selection; else it selects every file, or none once all are. */
    private fun onSelectClick(state: FilesState) {
        // Outside selection mode the button only enters it, and nothing is selected yet.
        if (!state.isSelecting) return store.accept(FilesIntent.SetSelectionMode(true))
        val selectAll = state.isSelectAllState()
        state.items.dataOrNull().orEmpty().filterIsInstance<ContentItem.File>().forEach {
            // Only files whose selection must change get an intent, and folders and other items
            // are skipped.
            if (selectAll != state.selectedItems.containsKey(it.id)) store.accept(FilesIntent.SelectItem(it.fileItem, it.id, selectAll))
        }
    }
}
