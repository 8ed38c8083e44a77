package garteto.filtermodels

/** One choice of a content filter: its key and its title. */
class FilterOption(val key: String, val title: String)
