package com.appsflyer.internal

import java.util.Collections

/** Small own helpers that many files share: a map copy, a string join, a map of one pair. */
object l {
    /** A read-only copy of [map], so later changes to the source map don't reach it. */
    @JvmStatic
    fun <K, V> v(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(HashMap(map))

    /** [first] followed by [second]. */
    @JvmStatic
    fun p(first: Any?, second: Any?): String = "$first$second"

    /** A map holding the single pair [key] to [value]. */
    @JvmStatic
    fun <K, V> u(key: K, value: V): Map<K, V> = Collections.singletonMap(key, value)
}
