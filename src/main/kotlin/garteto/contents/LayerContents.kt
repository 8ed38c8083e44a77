package garteto.contents

import kotlin.reflect.KProperty

/** What a video layer shows (text, a sticker, an image), with the observers of its properties. */
abstract class LayerContents {
    val observers = ContentObservers()

    fun removeObserver(property: KProperty<*>, observer: (Any?) -> Unit) = observers.removeObserver(property, observer)
}
