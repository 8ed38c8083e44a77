package garteto.contents

import kotlin.reflect.KProperty

/** The observers of a layer's contents, by property; each is told the property's new value when it changes. */
class ContentObservers {
    private val observers = mutableMapOf<String, MutableList<(Any?) -> Unit>>()

    fun addObserver(property: KProperty<*>, observer: (Any?) -> Unit) {
        observers.getOrPut(property.name) { mutableListOf() } += observer
    }

    fun removeObserver(property: KProperty<*>, observer: (Any?) -> Unit) {
        observers[property.name]?.remove(observer)
    }

    /** Tells the observers of [name] its [newValue], unless it equals a given [oldValue]. */
    fun firePropertyChange(oldValue: Any?, name: String, newValue: Any?) {
        if (oldValue != null && oldValue == newValue) return
        observers[name]?.toList()?.forEach { it(newValue) }
    }
}
