package com.ixmebex.studio.impl.common.presentation

/** When a tool's screen opened. */
class SessionTimer {
    /**
     * This is taken once at construction as wall-clock millis, so later clock changes shift any
     * elapsed time derived from it.
     */
    private val start = System.currentTimeMillis()

    fun startTime(): Long = start
}
