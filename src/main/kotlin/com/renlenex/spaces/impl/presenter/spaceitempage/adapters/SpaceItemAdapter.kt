package com.renlenex.spaces.impl.presenter.spaceitempage.adapters

import garteto.spaces.SpaceItem

/** The items of a space's page, in order. */
class SpaceItemAdapter(val items: MutableList<SpaceItem> = ArrayList()) {
    /** Puts [item] in the place of the item [id]; a null item takes that item off the page. */
    fun updateItem(id: String, item: SpaceItem?) {
        // Only the first item with the id changes; an unknown id leaves the list untouched.
        val index = items.indexOfFirst { it.id == id }
        if (index < 0) return
        if (item == null) items.removeAt(index) else items[index] = item
    }
}
