package garteto.datastore

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Values kept under a key within a named scope: a written value stores itself, and [reader] reads
 * a key back; a key read while its value is still being stored gives that value.
 */
class ScopedDataStore<T : ScopedDataStore.Storable>(private val reader: (String) -> T) {
    interface Storable {
        fun store()
    }

    private val storing = ConcurrentHashMap<Pair<String, String>, T>()

    suspend fun write(value: T, scope: String, key: String) {
        // Put in before storing, so a read during store() gets this value, not the reader's older
        // copy.
        storing[scope to key] = value
        try {
            withContext(Dispatchers.IO) { value.store() }
        } finally {
            // Removed only if still this value, so a later write to the same key keeps its entry.
            storing.remove(scope to key, value)
        }
    }

    /**
     * reader gets only the key, not the scope.
     */
    suspend fun read(scope: String, key: String): T = storing[scope to key] ?: withContext(Dispatchers.IO) { reader(key) }
}
