/*
 * Renders the files screen's top toolbar and bottom selection bar from FilesState. The constructor
 * reads the store's current state once to decide which buttons exist (move, remove, back, more,
 * edit folder, storage info) and ties their click and data flows to the view lifecycle scope.
 * accept then runs on each new state, calling the base class first, and updates visibility,
 * enabled flags and labels. Download availability is worked out in a coroutine that every accept
 * call cancels and restarts, so only the result for the newest state is applied.
 */
package com.renlenex.userProjects.internal.files

import android.text.format.Formatter
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renlenex.coroutine.flow.clicksAsFlow
import com.renlenex.coroutine.flow.debounce
import com.renlenex.subscription.SubscriptionState
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.PageType.SHARED_WITH_ME
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesState
import com.renlenex.userProjects.internal.onboarding.RealFilesOnboardingTooltipManager
import com.renlenex.userProjects.internal.upload.file.FileUploadManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import garteto.actions.StorageInfoClickAction
import garteto.binding.BottomActionBarBinding
import garteto.binding.ToolbarBinding
import garteto.optionsmenu.OptionsMenuAnalyticsManager
import garteto.projects.SharingDependency
import garteto.loadstate.Loading
import garteto.storage.StorageUsageInfoManager
import garteto.toolbar.BaseFilesToolbarView
import garteto.toolbar.OnBackClickListener
import garteto.usersession.UserSession

internal class UserFilesToolbarView(
    private val toolbarBinding: ToolbarBinding,
    private val bottomActionBarBinding: BottomActionBarBinding,
    private val userFilesStore: FilesStore,
    private val clickActionManager: ClickActionManager,
    private val filesAnalyticsManager: FilesAnalyticsManager,
    private val projectsCommonAnalyticsManager: SharingDependency,
    private val args: UserFilesArguments,
    private val onboardingTooltipManager: RealFilesOnboardingTooltipManager,
    uploadManager: FileUploadManagerImpl,
    private val userState: UserSession,
    private val onStorageInfoClick: StorageInfoClickAction,
    private val subscriptionState: SubscriptionState,
    optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager,
    onPageTypeSwitched: (args: UserFilesArguments, type: PageType) -> UserFilesArguments,
    storageUsageInfoManager: StorageUsageInfoManager,
    viewLifecycleOwner: LifecycleOwner,
    onBackClick: OnBackClickListener
) : BaseFilesToolbarView(
    args,
    clickActionManager,
    filesAnalyticsManager,
    userFilesStore,
    onPageTypeSwitched,
    bottomActionBarBinding,
    toolbarBinding,
    viewLifecycleOwner,
    optionsMenuAnalyticsManager,
    onBackClick
) {

    /**
     * Format string filled in accept with the selected item count, then the total size as text
     * from the platform file-size formatter.
     */
    private val selectedCountFormat:
            String = toolbarBinding.root.resources.getString(R.string.user_projects_files_bottom_actionbar_hint)

    /**
     * Coroutine that sets the download button; it is cancelled before each re-render so a slower
     * check for an older state cannot overwrite a newer result.
     */
    private var bottomBarStateJob: Job? = null
    /**
     * Both flags are fixed at construction, and accept only changes the move and remove buttons'
     * enabled state when the matching flag is true.
     */
    private val canMove: Boolean
    private val canRemove: Boolean


    init {
        // Move needs Default mode and a page that is not shared-with-me, while remove only needs
        // the page not to be shared-with-me.
        canMove =
            (args.mode == UserFilesArguments.Mode.Default) && (userFilesStore.stateFlow.value.pageInfo.pageType != SHARED_WITH_ME)
        canRemove = userFilesStore.stateFlow.value.pageInfo.pageType != SHARED_WITH_ME
        toolbarBinding.back.isVisible = userFilesStore.stateFlow.value.toolbarConfig.showBack
        bottomActionBarBinding.removeBtn.isVisible = canRemove
        bottomActionBarBinding.moveBtn.isVisible = canMove
        // Clicks are debounced by 300 ms, and the selection is read from the store when the click
        // happens, not captured here.
        if (canMove) bottomActionBarBinding.moveBtn
            .clicksAsFlow()
            .debounce(300L)
            .onEach { clickActionManager.onMoveClick(userFilesStore.stateFlow.value.selectedItems.values.toList()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // accept later re-evaluates this button's visibility and hides it while selecting, even
        // when the config shows back.
        if (userFilesStore.stateFlow.value.toolbarConfig.showBack) toolbarBinding.back.setOnClickListener {
            onBackClick()
        }
        val showMore = canShowMoreMenu(userFilesStore.stateFlow.value)
        with(toolbarBinding.more) {
            if (!showMore) isVisible = false else {
                isVisible = true
                setOnClickListener { this@UserFilesToolbarView.onMoreClick() }
            }
        }
        val isMangeMode = userFilesStore.stateFlow.value.isSelecting
        // The safe cast yields null for other destinations, so the == true check fails. Because
        // canShowMoreMenu rules out PublicFolders, an editable public folder shows edit instead of
        // the more button.
        if (!isMangeMode && args.mode == UserFilesArguments.Mode.Default && (args.destination as? Destination.PublicFolders)?.isEditable == true) {
            toolbarBinding.editFolder.isVisible = true
            toolbarBinding.editFolder.clicksAsFlow().debounce(300L)
                .onEach { clickActionManager.onEditFolderClick(args.destination) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            toolbarBinding.editFolder.isVisible = false
        }
        val userSubscription = userFilesStore.stateFlow.value
        // The same condition is checked again in accept, so storage info follows later state
        // changes. Only this init check decides whether its listener and flows are attached.
        val storageInfoEnabled =
            canShowMoreMenu(userSubscription) && userSubscription.pageInfo.pageType != SHARED_WITH_ME
        toolbarBinding.storageInfo.run {
            if (storageInfoEnabled) {
                isVisible = true
                setImageResource(R.drawable.storage_info_ic)
                setOnClickListener { onStorageInfoClick() }
                // Storage usage updates go to the onboarding tooltip manager, and refresh asks for
                // a fresh usage value.
                storageUsageInfoManager.usageFlow()
                    .onEach { usage -> onboardingTooltipManager.onStorageUsageChanged(usage) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
                storageUsageInfoManager.refresh()
                // Each upload state change re-renders the toolbar with the store's current state.
                uploadManager.uploadState.observe(viewLifecycleOwner) {
                    viewLifecycleOwner.lifecycleScope.launch { accept(userFilesStore.stateFlow.value) }
                }
            } else {
                isVisible = false
            }
        }
    }

    override fun accept(state: FilesState) {
        super.accept(state)
        toolbarBinding.run {
            titleBinding.title.text = state.toolbarConfig.title
            storageInfo.isVisible =
                canShowMoreMenu(state) && state.pageInfo.pageType != SHARED_WITH_ME
            // Back is hidden during selection even if the config asks to show it.
            back.isVisible = (state.toolbarConfig.showBack && !state.isSelecting)
            more.run {
                isVisible = canShowMoreMenu(state)
                // More stays visible but cannot be clicked while items are loading.
                isEnabled = state.items !is Loading
            }
            doneBtn.isVisible = state.isSelecting
            (args.mode == UserFilesArguments.Mode.Manage || state.isSelecting).let { visibility ->
                selectBtn.isVisible = visibility
                // Enabled only when visible and the item data is present and non-empty, so a
                // loading or empty list disables it.
                selectBtn.isEnabled = visibility && !state.items.dataOrNull().isNullOrEmpty()
            }
            titleBinding.dropDownIcon.isVisible =
                (dropDownEnabled && !state.isSelecting && args.mode == UserFilesArguments.Mode.Default)

            // In Manage mode outside selection the label is assign. Otherwise it is select-all
            // when isSelectAllState holds, else deselect-all.
            selectBtn.setText(
                when {
                    args.mode == UserFilesArguments.Mode.Manage && !state.isSelecting -> R.string.user_projects_option_assign_objects
                    state.isSelectAllState() -> R.string.user_projects_files_select_all
                    else -> R.string.user_projects_files_diselect_all
                }
            )


        }
        bottomBarStateJob?.cancel()
        bottomActionBarBinding.run {
            root.isVisible = state.isSelecting
            // return@run leaves only this block. Outside selection the bar is hidden and, with the
            // job already cancelled, nothing further runs.
            if (!state.isSelecting) return@run
            val selectedItems = state.selectedItems
            val itemsNumber = selectedItems.count()
            // For example, selected items of 1,000 and 2,500 bytes give 3,500, which is then
            // formatted for display.
            val totalSize = selectedItems.values.sumOf { it.size }
            selectedCount.text = String.format(
                selectedCountFormat,
                itemsNumber,
                Formatter.formatFileSize(root.context, totalSize)
            )
            // Checks the store's current selection rather than the state passed in; any public
            // project or restricted item disables move.
            val moveBtnEnabled =
                selectedItems.isNotEmpty() && userFilesStore.stateFlow.value.selectedItems.values.none {
                    (it is FileItem.Project && it.isPublic) || it.isRestricted()
                }
            val removeBtnEnabled = selectedItems.isNotEmpty()
            if (canMove) moveBtn.isEnabled = moveBtnEnabled
            if (canRemove) removeBtn.isEnabled = removeBtnEnabled
            bottomBarStateJob = viewLifecycleOwner.lifecycleScope.launch {
                downloadBtn.isEnabled = isDownloadBtnEnable(state)
            }
        }
    }


    /**
     * Download is allowed only for 1 to 10 selected items that are all owned by the current user,
     * premium only with a subscription, and not folders, collages or templates. The loop returns
     * false at the first failing item, and 11 items fail before any item is checked.
     */
    private suspend fun isDownloadBtnEnable(state: FilesState): Boolean {
        val selectedItems = state.selectedItems

        //check max item size
        if (selectedItems.isEmpty()) return false
        if (selectedItems.size > 10) {
            return false
        }

        selectedItems.values.forEach { item ->
            if (!item.isOwnedBy(userState.getUserId())) {
                return false
            }
            if (item.isPremium() && !subscriptionState.isSubscribed()) return false

            //block all folder and collage items
            if (item is FileItem.Folder || item is FileItem.Collage || item is FileItem.Template) return false
        }
        return true
    }

    /**
     * More is offered only outside selection, in Default mode and for destinations other than
     * PublicFolders; storage info reuses this rule.
     */
    private fun canShowMoreMenu(state: FilesState): Boolean {
        return !state.isSelecting && args.mode == UserFilesArguments.Mode.Default && args.destination !is Destination.PublicFolders
    }
}
