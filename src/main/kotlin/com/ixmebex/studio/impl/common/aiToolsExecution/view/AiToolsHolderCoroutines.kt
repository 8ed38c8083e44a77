package com.ixmebex.studio.impl.common.aiToolsExecution.view

import garteto.animation.ViewAnimation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Slides the holder's panels together: into sight when [visible], else out of it. */
class `AiToolsHolderFragment$animate$1$1$1$1`(
    private val fragment: ToolModeFragment,
    private val top: ViewAnimation,
    private val bottom: ViewAnimation,
    private val view: ViewAnimation,
    private val visible: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment's view may be gone by the time this runs; then nothing animates.
        if (fragment.view == null) return
        // All three panels start at once, in the same direction.
        listOf(top, bottom, view).forEach { it.start(visible) }
    }
}

/** A change of the panels' visibility: the holder's panels follow it. */
class `AiToolsHolderFragment$initObservers$2$1`(
    private val fragment: ToolModeFragment,
    private val visible: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animate needs the view through requireView, so a destroyed view skips it.
        if (fragment.view != null) fragment.animate(visible)
    }
}
