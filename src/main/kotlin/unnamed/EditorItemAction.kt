package unnamed

import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment
import garteto.videoitem.takeLookOf

/** What the video editor's item editor does with an edited item; case 1: the item's layer takes its opacity and blend mode. */
class EditorItemAction(private val fragment: VideoEditorItemEditorFragment, private val type: Int) : (MaskedItem, MaskedItem) -> Unit {
    override fun invoke(previous: MaskedItem, item: MaskedItem) {
        // Only case 1 acts. Every other type returns without change.
        if (type != 1) return
        // When there is no root layer, or no layer with the editor's layerId, nothing changes.
        fragment.mainViewModel().rootLayer.value?.layers?.find { it.id == fragment.editorState().layerId }?.takeLookOf(item)
    }
}
