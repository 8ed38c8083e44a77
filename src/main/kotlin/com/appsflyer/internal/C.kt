package com.appsflyer.internal

import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator

/** Work posted to another thread; [case] 7: a block of the video graph, run on its coordinator. */
class C(val case: Int, val first: Any?, val second: Any?) : Runnable {
    /**
     * Casting to () -> Unit checks only that second is a no-argument function; its return type is
     * erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any case but 7 throws, so a new case must be added here before it is posted.
        when (case) {
            // Throws ClassCastException when first is not a VideoGraphCoordinator.
            7 -> (first as VideoGraphCoordinator).execute(second as () -> Unit)
            else -> throw IllegalArgumentException("case $case")
        }
    }
}
