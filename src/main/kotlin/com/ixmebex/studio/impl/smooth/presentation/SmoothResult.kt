package com.ixmebex.studio.impl.smooth.presentation

/** A smoothed image becomes the editor's image, and the tool closes. */
internal fun SmoothHolderFragment.onSmoothResult(smooth: Smooth) {
    // A result without a path leaves the editor's image unchanged.
    val path = smooth.resultPath ?: return
    sharedViewModel()?.applyResult(beautifyTools, path)
}
