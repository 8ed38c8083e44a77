/*
 * Caches timestamps per identifier in a ConcurrentHashMap in front of d8 storage. Reads fill the
 * cache from storage on a miss, and writes update both.
 */
package com.ironsource

import java.util.concurrent.ConcurrentHashMap

class TimestampStore(private val storage: d8) : tf {
    private val timestamps: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    override fun a(identifier: String): Long? {
        timestamps[identifier]?.let { return it }
        // When storage has no value, this returns null and caches nothing.
        return storage.b(identifier)?.toLong()?.also {
            timestamps[identifier] = it
        }
    }

    override fun a(time: Long, identifier: String) {
        timestamps[identifier] = time
        storage.b(identifier, time)
    }
}
