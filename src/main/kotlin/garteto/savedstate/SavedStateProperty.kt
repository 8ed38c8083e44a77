/*
 * Backs a property with a SavedStateHandle: reads and writes go straight to the handle under one
 * key.
 */
package garteto.savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in [handle] under [key], [default] until set. */
fun <T> savedStateProperty(handle: SavedStateHandle, key: String, default: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // A stored null also reads as default, so null cannot be told apart from unset.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = handle[key] ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            handle[key] = value
        }
    }
