package com.facebook.appevents

/** Own helper parked here: the value of [map] under [prefix] followed by [id]. */
object w {
    @JvmStatic
    fun <V> i(prefix: String, id: String, map: Map<String, V>): V? = map[prefix + id]
}
