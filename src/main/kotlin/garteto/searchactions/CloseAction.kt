package garteto.searchactions

/** Closes the search page; [args] are the page's results to hand back. */
class CloseAction(val args: Array<Any>)
