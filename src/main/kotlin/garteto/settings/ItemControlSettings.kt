package garteto.settings

import com.renlenex.studio.model.ItemControl

/** What a double tap on an item does, as the user set it: like (the default) or save. */
object ItemControlSettings {
    /**
     * Held in memory only, so each process start begins at DEFAULT.
     */
    var doubleTapControl: ItemControl = ItemControl.DEFAULT

    fun current(): ItemControl = doubleTapControl
}
