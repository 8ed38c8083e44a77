package com.renlenex.collections

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.collections.viewmodel.SelectionState
import garteto.collectionitems.CollectionItemsAdapter
import garteto.selection.SelectionRequest
import kotlinx.coroutines.flow.MutableStateFlow

/** A collection's items; loaded items are added to its list, and some or all of them can be selected. */
class CollectionItemsFragment : Fragment() {
    var isLoading = false
    val viewModel: CollectionItemsViewModel by viewModels()
    /**
     * The same instance as [viewModel]: items and selection share one view model.
     */
    val selectionViewModel: CollectionItemsViewModel get() = viewModel
    var itemsAdapter = CollectionItemsAdapter()
    /**
     * The same adapter as [itemsAdapter], so replacing that also changes this.
     */
    val selectedItemsAdapter: CollectionItemsAdapter get() = itemsAdapter

    fun selectionViewModel(): CollectionItemsViewModel = viewModel

    fun itemsViewModel(): CollectionItemsViewModel = viewModel

    fun itemsAdapter(): CollectionItemsAdapter = itemsAdapter
}

class SelectionUiState(val selected: List<Any>, private val state: SelectionState) {
    fun selectionState() = state
}

/** The collection's items: loaded ones join those already listed; and their selection, with its count. */
class CollectionItemsViewModel : ViewModel() {
    val items = MutableLiveData<List<Any>>()
    /** How many items there are, and whether all are selected. */
    val itemsCount = MutableLiveData<Pair<Int, Boolean>>()
    val uiState = MutableStateFlow(SelectionUiState(emptyList(), SelectionState.NONE))

    fun onItemsLoaded(loaded: List<Any>?, current: MutableList<Any>) {
        // Appends to [current] in place, so the caller's list grows too and [items] then holds
        // that same list; for example [a, b] plus [c] gives [a, b, c]. A null load adds nothing.
        current.addAll(loaded.orEmpty())
        items.value = current
    }

    /** All of [items] when the request selects all, else those of them that were picked. */
    fun updateSelection(items: List<Any>, request: SelectionRequest) {
        // Membership uses equals; picked entries that are not in [items] are ignored.
        val selected = if (request.selectAll) items else items.filter { it in request.selectedItems }
        // With three items: three selected gives SELECT_ALL, one gives SOME, none gives NONE.
        // Empty [items] always gives NONE, even when the request selects all.
        val state = when {
            selected.isEmpty() -> SelectionState.NONE
            selected.size == items.size -> SelectionState.SELECT_ALL
            else -> SelectionState.SOME
        }
        uiState.value = SelectionUiState(selected, state)
    }
}

/** The collections screen's state shared by its pages: whether items are being selected, and whether their shared data shows (not while selecting). */
class CollectionViewModel : ViewModel() {
    /**
     * Starts false, so the screen opens out of selection mode.
     */
    val selectionMode = MutableLiveData(false)
    /**
     * Starts true, so the shared data shows at first.
     */
    val sharedDataState = MutableLiveData(true)
}
