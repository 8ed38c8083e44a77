/*
 * Exposes the discover page's view model, its tab view and its arguments, with the search flag
 * read from the "search_mode" argument.
 */
package com.renlenex.chooser.root.discover.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.chooserui.ChooserTabView

/** The chooser's discover page: its section shows unless the chooser is searching. */
class ChooserDiscoverFragment : Fragment() {
    private val viewModel: ChooserDiscoverViewModel by viewModels()
    var tabView: ChooserTabView = ChooserTabView {}

    class Args(val isSearchMode: Boolean)

    fun discoverViewModel(): ViewModel = viewModel

    fun tabViewModel(): ChooserTabView = tabView

    /**
     * A missing argument bundle or key reads as false, so the page is not in search mode unless
     * the argument says so.
     */
    fun chooserArgs() = Args(arguments?.getBoolean("search_mode") == true)
}

class ChooserDiscoverViewModel : ViewModel() {
    val sectionEnabled = MutableLiveData(false)

    fun setSectionEnabled(enabled: Boolean) {
        sectionEnabled.value = enabled
    }
}
