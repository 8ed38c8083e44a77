package garteto.textlayer

import com.renlenex.editor.integration.model.common.ImageLayerData
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import garteto.itemlayers.GeometryHelper
import garteto.layers.BaseLayer
import garteto.mask.MaskEditor

/** A text layer: its text, the font it is set in, and the text as drawn. */
class TextLayer(val text: String, val fontName: String?, val image: ImageLayerData) : BaseLayer()

/**
 * The item's image width and height are truncated to whole pixels by toInt(). GeometryHelper then
 * places the layer on the canvas.
 */
object BuilderAppender {
    /** The text item as a layer of a canvas of [width] x [height], [scale] times the editor's. */
    @JvmStatic
    fun create(item: TextItem, maskEditor: MaskEditor?, width: Int, height: Int, scale: Float) = TextLayer(
        item.text,
        item.fontSettings.font?.resourceId,
        ImageLayerData(bitmap = item.currentBitmap(), width = item.imageWidth().toInt(), height = item.imageHeight().toInt()),
    ).apply { GeometryHelper.applyItem(this, item, maskEditor, width, height, scale) }
}
