package garteto.itemselection

import com.renlenex.studio.editor.tools.addobjects.items.Item

/** Told of what happens to the items over the picture: one added, the selection moved, all shown or hidden. */
interface ItemSelectionListener {
    fun onItemAdded(addedItem: Item)
    /**
     * Either may be null (a null previous means nothing was selected), and both may be the same
     * item.
     */
    fun onSelectionChanged(previousItem: Item?, currentItem: Item?)
    fun onVisibilityChanged(visible: Boolean)
}
