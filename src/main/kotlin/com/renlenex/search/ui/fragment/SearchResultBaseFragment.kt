package com.renlenex.search.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A page of search results: its progress view shows while a search runs. */
open class SearchResultBaseFragment : Fragment() {
    var progressView: View? = null
    val searching = MutableLiveData(false)

    /**
     * Resets only searching, so overrides that hide progressView should still call this.
     */
    open fun onSearchFinished() {
        searching.value = false
    }
}
