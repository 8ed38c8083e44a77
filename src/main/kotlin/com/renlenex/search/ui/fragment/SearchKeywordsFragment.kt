package com.renlenex.search.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import garteto.searchactions.SearchAction

/** The search's keywords screen; its [actions] carry what it is asked to do to its model. */
class SearchKeywordsFragment : Fragment() {
    class Actions {
        val last = MutableLiveData<SearchAction>()

        /**
         * Call on the main thread. An observer that is not active meanwhile sees only the last
         * action.
         */
        fun dispatch(action: SearchAction) {
            last.value = action
        }
    }

    val actions = Actions()
}
