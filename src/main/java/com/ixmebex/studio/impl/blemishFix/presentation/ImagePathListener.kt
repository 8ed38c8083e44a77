/*
 * Passes an image path to the fragment's blemish view model as its new source.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

class ImagePathListener(private val fragment: BlemishFixManualFragment) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        with(fragment.getBlemishViewModel()) {
            changeSourceByImagePath(imagePath)
        }
    }
}
