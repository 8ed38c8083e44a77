/*
 * Runs the block, then fires the pending delete callback once, clears it and ends the deleting
 * state.
 */
package com.renlenex.video.blooper.helpers

import garteto.animation.BubblesAnimator

suspend fun BubblesAnimator.onDeleteAnimationCompleted(block: suspend () -> Unit) {
    block()
    onDeleteCompleted?.invoke()
    onDeleteCompleted = null
    isDeleting = false
}
