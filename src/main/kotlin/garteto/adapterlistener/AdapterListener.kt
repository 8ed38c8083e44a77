package garteto.adapterlistener

import garteto.topsitems.TopsItemModel

/** What a paged list's adapter asks of its screen: the next page, and an item chosen. */
interface AdapterListener {
    /**
     * Asks the screen to load the next page of items.
     */
    fun onLoadMore()
    fun onItemSelected(model: TopsItemModel)
}
