/*
 * Keeps the search query in a view model tied to this fragment and hands that model out.
 */
package com.renlenex.search.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The search screen: its query. */
class SearchFragment : Fragment() {
    private val model: SearchViewModel by viewModels()

    fun searchViewModel(): SearchViewModel = model

    class SearchViewModel : ViewModel() {
        /**
         * Starts empty, never null.
         */
        val query = MutableLiveData("")
    }
}
