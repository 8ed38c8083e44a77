package com.renlenex.collections

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.renlenex.collections.viewmodel.SelectionState
import garteto.collectionitems.CollectionItemsAdapter
import garteto.selection.SelectionRequest
import kotlinx.coroutines.flow.MutableStateFlow

/** A collection's items, of which some or all can be selected. */
class CollectionItemsFragment : Fragment() {
    var isLoading = false
    val viewModel: CollectionItemsViewModel by viewModels()
    val selectionViewModel: CollectionItemsViewModel get() = viewModel
    var itemsAdapter: Any = CollectionItemsAdapter()
    val selectedItemsAdapter: CollectionItemsAdapter get() = itemsAdapter as CollectionItemsAdapter
}

class SelectionUiState(val selected: List<String>, private val state: SelectionState) {
    fun selectionState() = state
}

/** The selection of a collection's items. */
class CollectionItemsViewModel : ViewModel() {
    val uiState = MutableStateFlow(SelectionUiState(emptyList(), SelectionState.NONE))

    /** All of [items] when the request selects all, else those of them that were picked. */
    fun updateSelection(items: List<String>, request: SelectionRequest) {
        val selected = if (request.selectAll) items else items.filter { it in request.selectedItems }
        val state = when {
            selected.isEmpty() -> SelectionState.NONE
            selected.size == items.size -> SelectionState.SELECT_ALL
            else -> SelectionState.SOME
        }
        uiState.value = SelectionUiState(selected, state)
    }
}
