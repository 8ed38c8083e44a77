package com.torletor.hashtags.analytics.main

import android.app.Activity

/**
 * Collects the ids of the items that were shown and hands each id on once, in batches: when the views are
 * recorded (the screen pauses). [source] and [filterEnabled] describe the page for the callback's event.
 */
class PhotoItemViewTracker(
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    private val callback: (ids: List<Any>, source: String, filterEnabled: Boolean) -> Unit,
    private val source: String,
    private val filterEnabled: Boolean
) {
    /**
     * Linked, so ids reach the callback in the order they were first shown; a set, so an id shown
     * twice in one batch is sent once.
     */
    private val pending = linkedSetOf<Any>()
    private val recorded = mutableSetOf<Any>()
    private var tracking = true

    fun onItemShown(id: Any) {
        // Ids already handed on are skipped until startTracking(true) clears them.
        if (tracking && id !in recorded) pending += id
    }

    /** Starts taking shown items; [reset] forgets the ones recorded before. */
    fun startTracking(reset: Boolean) {
        tracking = true
        if (reset) recorded.clear()
    }

    /** Hands on the items shown since the last record; tracking goes on only if [keepTracking]. */
    fun recordAllPolledViews(keepTracking: Boolean) {
        if (pending.isNotEmpty()) {
            callback(pending.toList(), source, filterEnabled)
            recorded.addAll(pending)
            pending.clear()
        }
        // Applies even when nothing was pending.
        tracking = keepTracking
    }
}
