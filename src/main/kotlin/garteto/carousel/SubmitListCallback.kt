package garteto.carousel

import com.renlenex.editor.aiavatar.imagespreview.CarouselImagesPreviewFragment
import garteto.preview.PreviewUiState

/** Runs once the carousel's new list is in: kind 2 shows the newest image when images were added. */
class SubmitListCallback(
    private val previousCount: Int,
    private val fragment: CarouselImagesPreviewFragment,
    private val state: PreviewUiState,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val count = fragment.imagesAdapter.itemCount
        // Scrolls only when the list grew; going from 4 to 6 items scrolls to position 5. An equal
        // or smaller count leaves the scroll as it is.
        if (kind == 2 && count > previousCount) fragment.requireBinding().imagesList.scrollToPosition(count - 1)
    }
}
