package com.renlenex.chooser.root.collections.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/** A collection's items in the chooser, with a player that shows over them. */
class CollectionItemsFragment : Fragment() {
    private val viewModel: CollectionItemsViewModel by viewModels()

    /**
     * Returns the fragment-scoped view model as the base type.
     */
    fun requireViewModel(): ViewModel = viewModel
}

class CollectionItemsViewModel : ViewModel() {
    /**
     * Starts false; nothing here sets it.
     */
    var playerVisibility = false
}
