/*
 * Selects the hint button only when playback is false.
 */
package com.renlenex.video.blooper.blooperFragments

internal fun BlooperBubblesFragment.initControlButtons(playback: Boolean) {
    binding().hintButton.isSelected = !playback
}
