package garteto.items

import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem

/** Holds the item that a tool works on. */
class ItemHolder(private val item: MaskedItem) {
    /**
     * Always the item it was built with; it cannot be replaced.
     */
    fun getMaskedItem(): MaskedItem = item
}
