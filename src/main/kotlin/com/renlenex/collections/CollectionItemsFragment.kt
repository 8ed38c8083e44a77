package com.renlenex.collections

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import garteto.collectionitems.CollectionItemsAdapter

/** A collection's items; loaded items are added to its list. */
class CollectionItemsFragment : Fragment() {
    private val selection: CollectionSelectionViewModel by viewModels()
    private val itemsModel: CollectionItemsViewModel by viewModels()
    private val adapter = CollectionItemsAdapter()

    fun selectionViewModel(): CollectionSelectionViewModel = selection

    fun itemsViewModel(): CollectionItemsViewModel = itemsModel

    fun itemsAdapter(): RecyclerView.Adapter<*> = adapter
}

/** The selection's state: how many items there are, and whether all are selected. */
class CollectionSelectionViewModel : ViewModel() {
    val itemsCount = MutableLiveData<Pair<Int, Boolean>>()
}

/** The collection's items: loaded ones join those already listed. */
class CollectionItemsViewModel : ViewModel() {
    val items = MutableLiveData<List<Any>>()

    fun onItemsLoaded(loaded: List<Any>?, current: MutableList<Any>) {
        current.addAll(loaded.orEmpty())
        items.value = current
    }
}

/** The collections screen's state shared by its pages: whether items are being selected, and whether their shared data shows (not while selecting). */
class CollectionViewModel : ViewModel() {
    val selectionMode = MutableLiveData(false)
    val sharedDataState = MutableLiveData(true)
}
