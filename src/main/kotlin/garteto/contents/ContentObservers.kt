package garteto.contents

import kotlin.reflect.KProperty

/** The observers of a layer's contents, by property; each is told the property's new value (and the old one) when it changes. */
class ContentObservers {
    /**
     * Keyed by property name, so properties with one name share observers.
     */
    private val observers = mutableMapOf<String, MutableList<(Any?) -> Unit>>()
    private val changeObservers = mutableMapOf<String, MutableList<(Any?, Any?) -> Unit>>()

    fun addObserver(property: KProperty<*>, observer: (Any?) -> Unit) {
        observers.getOrPut(property.name) { mutableListOf() } += observer
    }

    fun removeObserver(property: KProperty<*>, observer: (Any?) -> Unit) {
        // Removal matches by equality, which for a lambda means the instance that was added.
        observers[property.name]?.remove(observer)
    }

    /** [observer] is told the old and the new value of [property]. */
    fun addChangeObserver(property: KProperty<*>, observer: (Any?, Any?) -> Unit) {
        changeObservers.getOrPut(property.name) { mutableListOf() } += observer
    }

    fun removeChangeObserver(property: KProperty<*>, observer: (Any?, Any?) -> Unit) {
        changeObservers[property.name]?.remove(observer)
    }

    /** Tells the observers of [name] its [newValue], unless it equals a given [oldValue]. */
    fun firePropertyChange(oldValue: Any?, name: String, newValue: Any?) {
        // A null old value always fires, even when the new value is null too.
        if (oldValue != null && oldValue == newValue) return
        // The list is copied first, so an observer may add or remove observers while being told.
        observers[name]?.toList()?.forEach { it(newValue) }
        changeObservers[name]?.toList()?.forEach { it(oldValue, newValue) }
    }
}
