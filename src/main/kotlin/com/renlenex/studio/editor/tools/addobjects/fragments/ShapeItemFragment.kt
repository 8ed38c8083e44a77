package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment
import garteto.shape.ShapeItemClickAction

/** The shapes of the add-objects tool, read again on a reload. */
class ShapeItemFragment(private val source: () -> List<String> = { emptyList() }) : Fragment() {
    var items: List<String> = emptyList()
        private set

    /** The shape being edited, if any. */
    var item: Any? = null

    /** Opens the colour picker for the tapped control, starting from [color]; the pick goes to [onColorPick]. */
    var onColorPick: (ShapeItemClickAction, Int) -> Unit = { _, _ -> }

    // The default handler ignores the pick until one is set.
    fun openColorPicker(action: ShapeItemClickAction, color: Int) = onColorPick(action, color)

    fun reloadItems() {
        // Replaces the whole list; the default source gives an empty one.
        items = source()
    }
}
