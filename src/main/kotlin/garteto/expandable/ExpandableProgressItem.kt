package garteto.expandable

import com.renlenex.studio.progress.expandable.models.ExpandableItemImageInfo
import com.renlenex.studio.progress.expandable.models.ExpandableItemState

/** One row of an expandable progress list: its percent, state and status text, its image, and whether the user may remove it. */
data class ExpandableProgressItem(
    val id: String,
    val progress: Int,
    val state: ExpandableItemState,
    val statusText: String,
    val imageInfo: ExpandableItemImageInfo,
    val isRemovable: Boolean,
)
