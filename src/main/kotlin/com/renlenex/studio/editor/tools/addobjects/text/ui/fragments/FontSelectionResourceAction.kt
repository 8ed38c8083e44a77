package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import kotlinx.coroutines.CoroutineScope

/** Puts the font named [resourceId] on the tool's text item, in the item's style, and redraws it. */
class FontSelectionResourceAction(private val fragment: AddTextFragment, private val resourceId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = fragment.item as? TextItem ?: return
        // A resource id that matches no listed font leaves the item as it was.
        val font = fragment.textViewModel().fonts.firstOrNull { it.font.resourceId == resourceId } ?: return
        // Set before reloadFont, which reads the typeface from fontSettings.
        item.fontSettings.font = font.font
        // requireContext throws if the fragment is no longer attached.
        item.reloadFont(fragment.requireContext(), item.fontSettings)
        fragment.refreshItem()
    }
}
