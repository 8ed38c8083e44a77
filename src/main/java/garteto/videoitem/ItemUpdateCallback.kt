/*
 * Each update re-applies the held masked item through an editor action.
 */
package garteto.videoitem

import com.renlenex.studio.editor.tools.addobjects.items.Item
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment
import garteto.lifecycle.Observer
import unnamed.EditorItemAction

class ItemUpdateCallback(
    private val editorFragment: VideoEditorItemEditorFragment,
    private val maskedItem: MaskedItem
) : Observer {
    override fun onChanged(value: Any?) {
        // The cast throws for any value that is not an Item. Beyond that, the value itself is not
        // used.
        value as Item
        val action = EditorItemAction(editorFragment, 1)
        // The listener is detached while the item is re-applied and attached again afterwards
        maskedItem.changeListener = null
        action.invoke(maskedItem, maskedItem)
        // The listener restored is whatever the fragment holds at this moment, not necessarily the
        // one the item had before.
        maskedItem.changeListener = editorFragment.itemChangeListener
    }
}
