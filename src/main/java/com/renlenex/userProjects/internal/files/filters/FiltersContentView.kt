/*
 * Builds the files screen's filter list once, from the store state at construction. The list is
 * hidden and the header pinned when filters are off, or when a MY_POSTS chooser shows a content
 * mode other than ALL. Otherwise the header scrolls away and an adapter is fed from the filters
 * sub-store. Clicks go to the store as FilterItemClicked and then to analytics. Later FilesState
 * values arrive through accept and only enable or disable the list for selection mode.
 */
package com.renlenex.userProjects.internal.files.filters

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesState
import com.renlenex.userProjects.internal.utils.CenterLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.databinding.FilesFragmentBinding
import garteto.filters.FiltersAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import garteto.mvi.Consumer
import garteto.watcher.ModelWatcher
import garteto.watcher.ValueDiff

class FiltersContentView(
    private val binding: FilesFragmentBinding,
    private val store: FilesStore,
    private val filesAnalyticsManager: FilesAnalyticsManager,
    viewLifecycleOwner: LifecycleOwner
) : Consumer<FilesState> {
    // Calls back only when the selection mode flag of the state changes
    private val selectionModeWatcher = ModelWatcher<FilesState>(
        arrayListOf(
            ModelWatcher.Watch(
                FilesState::isSelectionMode,
                { isSelectionMode: Boolean -> binding.filtersRv.isEnabled = !isSelectionMode },
                ValueDiff,
            )
        ),
        hashMapOf(),
    )

    init {
        with(binding) {
            // Read once, so a later change to showFilters or the page state does not re-run this
            // branch.
            val showFilters = store.state.value.showFilters
            this.filtersRv.apply {
                if (showFilters) {
                    val destination = store.state.value.pageState.destination
                    // Example: on a MY_POSTS page with a Chooser destination whose mode is not
                    // ALL, the filters are hidden even when showFilters is true.
                    if (store.state.value.pageState.pageType == PageType.MY_POSTS
                        && destination is Destination.Chooser
                        && destination.contentMode != Destination.Chooser.ContentMode.ALL
                    ) {
                        setScrollingEnabled(false)
                        visibility = View.GONE
                    } else {
                        setScrollingEnabled(true)
                        visibility = View.VISIBLE
                        layoutManager = CenterLayoutManager(
                            this@apply.context,
                        )
                        val filtersAdapterDelegate = FiltersAdapter(
                            {
                                store.accept(FilterItemClicked(it))
                                filesAnalyticsManager.trackFiltersClicked(it)
                            },
                        )
                        // Collection runs in the view lifecycle's scope and stops when that
                        // lifecycle is destroyed; each emission replaces the whole list.
                        store.filtersStore.states().onEach { filtersState ->
                            filtersAdapterDelegate.submitList(filtersState.filters)
                            val position = filtersState.selectedFilterPosition
                            // A position of -1 means no selected filter, so the list does not
                            // scroll.
                            if (position != -1) binding.filtersRv.smoothScrollToPosition(position)
                        }.launchIn(viewLifecycleOwner.lifecycleScope)
                        adapter = filtersAdapterDelegate
                    }
                } else {
                    setScrollingEnabled(false)
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setScrollingEnabled(enabled: Boolean) {
        // If the header container's params are not AppBarLayout params, its scroll flags are left
        // as they are.
        val layoutParams: AppBarLayout.LayoutParams =
            binding.header.scrollableContainer.layoutParams as? AppBarLayout.LayoutParams ?: return
        // Scroll with enter-always lets the header scroll out and return on any reverse scroll;
        // no-scroll keeps it fixed.
        layoutParams.scrollFlags = if (enabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    override fun accept(t: FilesState) {
        // The list's visibility is set only in init, so later states can change only whether it is
        // enabled.
        selectionModeWatcher.submit(t)
    }
}
