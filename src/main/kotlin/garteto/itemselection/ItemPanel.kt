package garteto.itemselection

import com.renlenex.studio.editor.tools.addobjects.items.Item

/** The items over the picture and the one selected; it tells its listeners of each change. */
class ItemPanel {
    val items = mutableListOf<Item>()
    private val listeners = mutableListOf<ItemSelectionListener>()

    @JvmField
    var selectedItem: Item? = null

    fun addListener(listener: ItemSelectionListener) {
        // Duplicates are not checked: a listener added twice is told twice.
        listeners += listener
    }

    fun add(item: Item) {
        items += item
        // Listeners are told after the item is already in [items].
        listeners.forEach { it.onItemAdded(item) }
    }

    /** Selects [item] (none when null). */
    fun select(item: Item?) {
        val previous = selectedItem
        // Set before listeners are told, so they read the new selection; selecting the same item
        // again still tells them.
        selectedItem = item
        listeners.forEach { it.onSelectionChanged(previous, item) }
    }

    fun setVisible(visible: Boolean) {
        // Only passes the change on; nothing is stored here.
        listeners.forEach { it.onVisibilityChanged(visible) }
    }
}
