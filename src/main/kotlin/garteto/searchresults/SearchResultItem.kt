package garteto.searchresults

/** A search result. */
class SearchResultItem
