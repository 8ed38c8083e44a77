package garteto.videoitem

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.blend.Blend
import com.renlenex.studio.editor.tools.addobjects.items.Item
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment

/** The layer takes the item's opacity (0–255 to 0–1) and blend mode. */
fun Layer.takeLookOf(item: Item) {
    // Alpha of 0–255 becomes 0–1: 128 gives about 0.502.
    layerOpacity = item.alpha / 255f
    // An unknown blend key falls back to NORMAL.
    blendMode = Blend.blendModes[item.blendModeKey] ?: BlendMode.NORMAL
}

/** Writes the edited text item back to its text layer. */
class TextItemLayerAction(
    val textItem: TextItem,
    private val fragment: VideoEditorItemEditorFragment,
    private val layer: LayerKey,
) : Runnable {
    /**
     * The key is cast to Layer; a key that is not a Layer throws ClassCastException.
     */
    override fun run() {
        (layer as Layer).takeLookOf(textItem)
    }
}
