/*
 * Renders a StorageInfoViewModel state onto the storage info layout. The progress follows the
 * loading flag, the list shows only when there are items, the empty view controller gets the
 * state's error, and the adapter gets the items.
 */
package com.renlenex.userProjects.internal.storageInfo.uiBinder

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewController
import com.renlenex.userProjects.internal.storageInfo.StorageInfoViewModel
import garteto.databinding.StorageInfoBinding
import garteto.delegationadapter.DelegationAdapter
import garteto.storageinfoitems.StorageInfoItem

/** Shows the storage info page's state: a progress while loading, its rows, or the empty view with why. */
class ContentStateBinder(
    private val binding: StorageInfoBinding,
    private val emptyViewController: EmptyViewController,
    private val adapter: DelegationAdapter<StorageInfoItem>,
) {
    fun bind(state: StorageInfoViewModel.State, lifecycleOwner: LifecycleOwner) {
        binding.progress.isVisible = state.isLoading
        // An empty item list hides the list; what the empty view then shows is left to its
        // controller and the error.
        binding.recyclerView.isVisible = state.items.isNotEmpty()
        emptyViewController.bind(binding.emptyView, state.error)
        adapter.submitList(state.items)
    }
}
