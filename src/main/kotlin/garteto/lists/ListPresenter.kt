package garteto.lists

/** A list whose items are picked by name: each name's index, and what picks. */
class ListPresenter(names: List<String>, val selector: Selector) {
    fun interface Selector {
        fun select(index: Int, name: String?)
    }

    /**
     * A repeated name maps to its last index: [a, b, a] gives a to 2.
     */
    val indexByName: Map<String?, Int> = names.withIndex().associate { (i, name) -> name to i }
}
