package com.renlenex.sidmanager

/** The touchpoints that a session went through, kept per source in the order they were reached. */
object SidTouchpoints {
    /**
     * The map is used from many threads; add and forSource both lock on it, so a list is never
     * read while it grows.
     */
    private val touchpoints = HashMap<String, MutableList<String>>()

    fun add(source: String, touchpoint: String) {
        synchronized(touchpoints) { touchpoints.getOrPut(source) { mutableListOf() }.add(touchpoint) }
    }

    /** The touchpoints reached from [source], comma-separated; empty when none were. */
    fun forSource(source: String?): String = synchronized(touchpoints) { touchpoints[source]?.joinToString(",") ?: "" }
}
