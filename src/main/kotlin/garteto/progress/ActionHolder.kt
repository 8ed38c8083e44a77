package garteto.progress

import com.renlenex.studio.progress.expandable.models.ExpandableItemState
import garteto.expandable.ExpandableProgressItem
import garteto.upload.UploadItem

/** What the My Files upload progress acts on: the progress view, the status text of each state, and what runs for an upload that succeeded. */
class ActionHolder(
    val progressHolder: ProgressHolder,
    private val statusTexts: Map<ExpandableItemState, String>,
    val statusCallback: (UploadItem) -> Unit,
) {
    /**
     * A state without a text gives an empty string.
     */
    fun statusText(state: ExpandableItemState): String = statusTexts[state].orEmpty()

    class ProgressHolder(val progressView: ProgressView)

    /** Shows the rows, then runs [onItemsSet]. */
    fun interface ProgressView {
        // Work that needs the rows shown belongs in onItemsSet.
        fun setItems(items: List<ExpandableProgressItem>, onItemsSet: () -> Unit)
    }
}
