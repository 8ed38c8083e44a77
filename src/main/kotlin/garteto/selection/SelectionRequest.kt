package garteto.selection

/** The items picked by hand, and whether all the items are to be selected. */
class SelectionRequest(val selectedItems: List<Any>, val selectAll: Boolean)
