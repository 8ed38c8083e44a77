package garteto.cache

import java.util.concurrent.ConcurrentHashMap

/** Values kept in memory for the signed-in user, by key; cleared when the user signs out. */
class LocalCache {
    /**
     * ConcurrentHashMap rejects nulls, hence the non-null value type in set.
     */
    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any) {
        values[key] = value
    }

    fun clear() = values.clear()
}
