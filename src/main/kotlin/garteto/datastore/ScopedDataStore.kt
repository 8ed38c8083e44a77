package garteto.datastore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Values kept under a key within a named scope: a written value stores itself, and [reader] reads
 * a key back.
 */
class ScopedDataStore<T : ScopedDataStore.Storable>(private val reader: (String) -> T) {
    interface Storable {
        fun store()
    }

    suspend fun write(value: T, scope: String, key: String) = withContext(Dispatchers.IO) { value.store() }

    suspend fun read(scope: String, key: String): T = withContext(Dispatchers.IO) { reader(key) }
}
