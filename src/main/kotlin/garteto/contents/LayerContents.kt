package garteto.contents

import android.graphics.Matrix
import kotlin.reflect.KProperty

/** What a video layer shows (text, a sticker, an image), whether it is shown and how it is placed, with the observers of its properties. */
abstract class LayerContents {
    val observers = ContentObservers()

    var visible: Boolean = true
        set(value) {
            // The old value is read before the write, so observers get both.
            val old = field
            field = value
            // Setting the same value again fires nothing.
            observers.firePropertyChange(old, LayerContents::visible.name, value)
        }

    /** Where the layer's picture goes on the canvas: its pixels mapped by this matrix (none: as they are). */
    var transform: Matrix? = null
        set(value) {
            val old = field
            field = value
            // Going from null always fires, even to null.
            observers.firePropertyChange(old, LayerContents::transform.name, value)
        }

    fun removeObserver(property: KProperty<*>, observer: (Any?) -> Unit) = observers.removeObserver(property, observer)
}
