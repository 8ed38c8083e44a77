package garteto.chooserpopup

import com.renlenex.chooser.root.popup.ChooserAction
import garteto.chooseritem.CollectionItem2

/** Told of a tap on a collection of the chooser's popup. */
fun interface ItemClickCallback {
    /**
     * position is the tapped collection's place in the popup's list.
     */
    fun invoke(action: ChooserAction, position: Int, item: CollectionItem2)
}
