package garteto.cache

/** Keeps at most [maxCount] entries; adding one more drops the least recently used. */
class BoundedCache(private val maxCount: Int) {
    /**
     * The true flag selects access order, so get also counts as a use and keeps its entry.
     */
    private val map = object : LinkedHashMap<String, Any?>(16, 0.75f, true) {
        // Checked after each put: with maxCount 2, a third key drops the least recently used one;
        // with 0, nothing is kept.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any?>) = size > maxCount
    }

    @Synchronized fun get(key: String): Any? = map[key]
    @Synchronized fun put(key: String, value: Any?) { map[key] = value }
    @Synchronized fun remove(key: String): Any? = map.remove(key)
}
