package garteto.searchnav

import com.renlenex.search.ui.fragment.SearchFragment

/** The search toolbar's navigation button: it clears a typed query first, else leaves the search. */
object SearchNavigator {
    fun navigate(model: SearchFragment.SearchViewModel, leave: () -> Unit) {
        // A null or empty query leaves the search; a typed one is cleared without leaving.
        if (!model.query.value.isNullOrEmpty()) model.query.value = "" else leave()
    }
}
