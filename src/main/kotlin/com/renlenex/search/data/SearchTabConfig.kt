package com.renlenex.search.data

/** A tab of the search screen, by its key (images, users, hashtags...). */
data class SearchTabConfig(val key: String)
