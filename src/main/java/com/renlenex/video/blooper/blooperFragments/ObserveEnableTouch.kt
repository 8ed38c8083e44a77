/*
 * Enables or disables the touch view and the done button together.
 */
package com.renlenex.video.blooper.blooperFragments

internal fun BlooperBubblesFragment.observeEnableTouch(isEnable: Boolean) {
    binding().touchView.isEnabled = isEnable
    binding().doneButton.isEnabled = isEnable
}
