package garteto.itemactions

import android.graphics.Color
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import garteto.device.DeviceUtils
import garteto.layerdata.ArgbColor
import garteto.layerobjects.LayerSettings
import garteto.layerobjects.ShapeSettings
import garteto.primitives.SizeD
import kotlin.math.min
import kotlin.math.roundToInt

/** Puts a saved layer's settings back on its item. */
object ResourceActionHelper {
    /** Fills the paths at [pathIndices] with the layer's fill colour, when it has one. */
    @JvmStatic
    fun applyLayerSettings(settings: LayerSettings?, item: ShapeItem, pathIndices: List<Int>) {
        // With no settings or no fill colour the item is left unchanged, as it is when the item
        // has no view data.
        val color = settings?.fillColor ?: return
        val data = item.shapeViewData ?: return
        val hex = DeviceUtils.toHexColor(color.toInt())
        // The gradient is cleared so the flat colour shows; paths whose index is not in
        // [pathIndices] keep their fill.
        item.shapeViewData = data.copy(paths = data.paths.mapIndexed { i, path ->
            if (i in pathIndices) path.copy(fill = path.fill.copy(color = hex, gradient = null)) else path
        })
    }

    /** Gives the item its outline, in pixels of a region of [regionSize]; none for a zero width. */
    @JvmStatic
    fun applyShapeSettings(settings: ShapeSettings?, item: ShapeItem, regionSize: SizeD) {
        // E.g. strokeWidth 0.05 on a 400 x 300 region gives 15 px; null settings give 0.
        val width = settings?.let { (it.strokeWidth * min(regionSize.width, regionSize.height)).roundToInt() } ?: 0
        // The !! holds: width is above 0 only when settings was not null.
        item.strokeDetection = if (width > 0) ShapeItem.StrokeDetection(width, settings!!.strokeColor.toInt()) else null
    }

    /**
     * Alpha 0–1 becomes 0–255, e.g. 0.5 gives 128.
     */
    private fun ArgbColor.toInt(): Int = Color.argb((alpha * 255).roundToInt(), red, green, blue)
}
