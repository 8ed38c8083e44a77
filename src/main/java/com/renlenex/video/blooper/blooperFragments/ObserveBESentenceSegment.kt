/*
 * Passes the segment list and the fragment's context to the bubbles view model, or does nothing
 * when the context is null.
 */
package com.renlenex.video.blooper.blooperFragments

import com.renlenex.video.blooper.models.BESentenceSegment

internal suspend fun BlooperBubblesFragment.observeBESentenceSegment(list: List<BESentenceSegment>) {
    context?.let { bubblesViewModel().updateSegments(list, it) }
}
