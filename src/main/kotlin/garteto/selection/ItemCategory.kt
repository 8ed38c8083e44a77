package garteto.selection

import com.renlenex.create.selection.ItemProvider

/** A category of a selection screen: its name, its items, and who hears of an item picked in it. */
class ItemCategory(val name: String) {
    val items: MutableList<ItemProvider> = ArrayList()
    val listeners: MutableList<Listener> = ArrayList()

    fun interface Listener {
        fun onItemSelected(category: ItemCategory, item: ItemProvider)
    }

    /** Tells the listeners that [item] was picked. */
    fun select(item: ItemProvider) = listeners.forEach { it.onItemSelected(this, item) }
}
