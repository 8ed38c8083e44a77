package unnamed

import com.renlenex.search.ui.fragment.SearchFragment

/** A screen's action handed on as a function; [id] picks it. */
class IndexedLambda(private val receiver: Any, private val id: Int) : () -> Unit {
    /**
     * Any id other than 13 throws IllegalArgumentException. A receiver of the wrong type throws
     * ClassCastException.
     */
    override fun invoke() {
        when (id) {
            // Leaves the search screen.
            13 -> (receiver as SearchFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            else -> throw IllegalArgumentException("No action $id")
        }
    }
}
