/*
 * Renders a move-to-folder file list from store state and sends user actions back to that store.
 * The constructor builds a FileItemsAdapter and styles the recycler, loading overlay, swipe
 * refresh layout, empty view and header for the theme, wiring refresh, retry and load-more to
 * Intents on handlers.store. After that, each MoveToFolderStore.State passed to accept sets the
 * refresh spinner, the loading overlay, the empty-view type and the list items. Only the adapter
 * is kept between states, so each call restates the views from the state it is given.
 */
package com.renlenex.userProjects.internal.files.folders.move

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.api.utils.ThemeMode
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewState
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewStateCreator
import com.tokens.spacing.SpacingSystem
import garteto.badge.BadgeProvider
import garteto.binding.MoveToFolderBinding
import garteto.colors.ColorTokens
import garteto.coroutines.launchOnLifecycle
import garteto.decoration.FilesItemDecoration
import garteto.files.OnFileItemClickListener
import androidx.lifecycle.LifecycleOwner
import garteto.result.ErrorResult
import garteto.result.SuccessResult
import garteto.store.StateConsumer

/**
 * configs and onItemClick are used only while building the adapter, so neither is kept as a
 * property.
 */
internal class MoveToFolderView(
    val binding: MoveToFolderBinding,
    val uiParams: UiParams,
    val handlers: Handlers,
    val viewLifecycleOwner: LifecycleOwner,
    configs: Configs,
    onItemClick: OnFileItemClickListener
) : StateConsumer<MoveToFolderStore.State> {

    val adapter: FileItemsAdapter

    init {
        // Any ThemeMode other than DARK styles every view below as light.
        val isDarkMode = uiParams.themeMode == ThemeMode.DARK
        // Config arguments are positional: item clicks go to onItemClick, the load-more slot sends
        // Intent.LoadMore to the store, and the other callback slots do nothing.
        adapter = FileItemsAdapter(
            FileItemsAdapter.Config(
                isDarkMode,
                false,
                false,
                true,
                UserFilesArguments.Mode.Default,
                null,
                null,
                null,
                null,
                viewLifecycleOwner,
                uiParams.badgeProvider,
                {},
                { onItemClick.onClick(it) },
                {},
                {},
                {},
                { handlers.store.accept(MoveToFolderStore.Intent.LoadMore) },
                null,
                configs.showFileInfo,
                configs.showSharingInfo,
                configs.showMoreActions
            )
        )

        val recyclerView = binding.filesRecyclerView
        // The same S12 spacing is applied on all four sides of the list.
        val padding = SpacingSystem.S12.pxValueInt
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.addItemDecoration(FilesItemDecoration())
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        val backgroundColor = ColorTokens.background.primary.getColor(isDarkMode)
        val progressColor = ColorTokens.accent.brand.primary.main.getColor(isDarkMode)

        val loadingLayout = binding.loadingLayout
        loadingLayout.root.setBackgroundColor(backgroundColor)
        loadingLayout.progressBar.setProgressBarColor(progressColor)

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(progressColor)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(backgroundColor)
        // Pull-to-refresh sends Refresh while the empty view's action sends Retry, so the store
        // gets two different intents.
        swipeRefreshLayout.setOnRefreshListener { handlers.store.accept(MoveToFolderStore.Intent.Refresh) }

        val emptyView = binding.emptyView
        emptyView.setDarkMode(isDarkMode)
        emptyView.setFilesAnalyticsManager(handlers.fileAnalyticsManager)
        emptyView.setActionClickListener { handlers.store.accept(MoveToFolderStore.Intent.Retry) }

        binding.headerView.setDarkMode(isDarkMode)
    }

    override fun accept(state: MoveToFolderStore.State) {
        val binding = this.binding
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.isRefreshing = state.isRefreshing
        val filesResult = state.filesResult
        // files can be null; an ErrorResult whose data() is null leaves swipe refresh disabled, so
        // the empty view's retry action is the only way to reload.
        val files = filesResult.data()
        // Pull to refresh is allowed once files are shown or the last load succeeded
        swipeRefreshLayout.isEnabled = !files.isNullOrEmpty() || filesResult is SuccessResult
        val loadingRoot = binding.loadingLayout.root
        loadingRoot.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // An ErrorResult with RenleNexNoNetworkException maps to NoNetwork, any other ErrorResult
        // maps to Error, and every non-error result maps to Empty. The type is set even when items
        // exist, because visibility is decided separately below.
        val emptyViewType = if (filesResult is ErrorResult) {
            if (filesResult.error is RenleNexNoNetworkException) {
                EmptyViewState.Type.NoNetwork(false, uiParams.themeMode, 3)
            } else {
                EmptyViewState.Type.Error
            }
        } else {
            EmptyViewState.Type.Empty
        }
        updateEmptyVewState(emptyViewType)
        val items = filesResult.data() ?: emptyList()
        // Visibility is set in the callback so it changes only after the adapter takes the new
        // list. For example, no data with isLoading false shows the empty view, while the same
        // empty list during loading keeps it hidden.
        adapter.submitItems(items) {
            binding.emptyView.visibility =
                if (items.isEmpty() && !state.isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * The empty view's state is set through launchOnLifecycle with the view's lifecycle owner
     * rather than inline in accept.
     */
    private fun updateEmptyVewState(type: EmptyViewState.Type) {
        launchOnLifecycle(viewLifecycleOwner) {
            binding.emptyView.setState(handlers.emptyViewStateCreator.create(type))
        }
    }

    /**
     * These flags pass straight into the adapter config.
     */
    class Configs(
        val showFileInfo: Boolean,
        val showSharingInfo: Boolean,
        val showMoreActions: Boolean
    )

    /**
     * store receives every intent this view sends; the other two feed only the empty view.
     */
    class Handlers(
        val store: MoveToFolderStore,
        val fileAnalyticsManager: FilesAnalyticsManager,
        val emptyViewStateCreator: EmptyViewStateCreator
    )

    /**
     * Both values are read only in init.
     */
    class UiParams(
        val themeMode: ThemeMode,
        val badgeProvider: BadgeProvider
    )
}
