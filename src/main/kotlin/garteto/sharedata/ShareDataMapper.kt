package garteto.sharedata

import com.renlenex.sharesheet.api.ShareTargetData
import com.renlenex.studio.ShareItem

/** Builds the share sheet's data from a share item: its source names where it is shared from. */
object ShareDataMapper {
    @JvmStatic
    fun map(item: ShareItem, source: String, fromProjectEditor: Boolean): ShareTargetData {
        // Mutates the item itself, and the project-editor flag overrides source; a null item
        // source becomes empty text.
        item.shareSource = if (fromProjectEditor) "project_editor" else source
        return ShareTargetData(item.source.orEmpty(), null, false, null)
    }
}
