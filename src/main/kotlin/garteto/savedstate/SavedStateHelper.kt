package garteto.savedstate

import android.os.Bundle
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Values that survive recreation: delegates read and write them here; save and restore move them through the Bundle. */
class SavedStateHelper {
    private val values = mutableMapOf<String, String>()

    /** A string under [key]; with no value and no [default], a new unique id. */
    fun string(key: String, default: String?): ReadWriteProperty<Any?, String> = object : ReadWriteProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String =
            values.getOrPut(key) { default ?: UUID.randomUUID().toString() }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            values[key] = value
        }
    }

    fun save(outState: Bundle) {
        // All values nest under one key, so they cannot clash with the host's own Bundle entries.
        outState.putBundle(BUNDLE_KEY, Bundle().apply { values.forEach { (key, value) -> putString(key, value) } })
    }

    fun restore(savedInstanceState: Bundle?) {
        // With no saved state, the current values stay as they are.
        val saved = savedInstanceState?.getBundle(BUNDLE_KEY) ?: return
        // Restored values overwrite any that were read before restore; keys that were not saved
        // keep theirs.
        saved.keySet().forEach { key -> saved.getString(key)?.let { values[key] = it } }
    }

    private companion object {
        const val BUNDLE_KEY = "saved_state_helper"
    }
}
