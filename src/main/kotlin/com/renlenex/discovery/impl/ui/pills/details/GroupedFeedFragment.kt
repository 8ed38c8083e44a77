package com.renlenex.discovery.impl.ui.pills.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

/** A feed of one group's items. */
class GroupedFeedFragment : Fragment() {
    private val model: GroupedFeedViewModel by viewModels()
    /**
     * Null while there is no view; a refresh then does not scroll.
     */
    var binding: Binding? = null

    /** The position the list jumps to before a smooth scroll to the top. */
    val scrollPosition = MutableLiveData(0)

    /**
     * Scoped to this fragment.
     */
    fun getViewModel() = model

    /** The group's key and type, which its items are loaded by. */
    val feedKey: String get() = arguments?.getString("feed.key") ?: ""
    /**
     * Both fall back to an empty string when the argument is missing, never null.
     */
    val feedType: String get() = arguments?.getString("feed.type") ?: ""

    /** After a pull to refresh the list starts again from the top. */
    val refreshHandlerLazy = lazy { garteto.feedrefresh.RefreshHandler { binding?.recyclerView?.scrollToPosition(0) } }

    /** The feed's views. */
    class Binding(val recyclerView: RecyclerView, val contentView: android.view.View = recyclerView)
}
