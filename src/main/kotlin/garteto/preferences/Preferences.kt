package garteto.preferences

import android.content.SharedPreferences

/** A store of app preferences, kept in [sharedPreferences]. */
open class Preferences(private val sharedPreferences: SharedPreferences) {

    /** The value stored under [key], or [default] when there is none. */
    @Suppress("UNCHECKED_CAST")
    open fun <T> get(key: String, default: T): T {
        // A missing key returns default as given, even null, without touching a typed getter.
        if (!sharedPreferences.contains(key)) return default
        // The default's type picks the getter, so a stored value must have been put with that same
        // type or SharedPreferences throws ClassCastException.
        return when (default) {
            is Int -> sharedPreferences.getInt(key, default)
            is Long -> sharedPreferences.getLong(key, default)
            is Boolean -> sharedPreferences.getBoolean(key, default)
            is Float -> sharedPreferences.getFloat(key, default)
            else -> sharedPreferences.getString(key, default as String?)
        } as T
    }

    /**
     * Value before key, in the same order as put.
     */
    fun putInt(value: Int, key: String) = put(value, key)

    /** Stores [value] under [key]; the value comes first, as the callers pass it. */
    open fun put(value: Any?, key: String) {
        sharedPreferences.edit().apply {
            when (value) {
                // Null removes the key, so a later get returns its default.
                null -> remove(key)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    open fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /** Clears everything in this store. */
    open fun reset() {
        sharedPreferences.edit().clear().apply()
    }
}
