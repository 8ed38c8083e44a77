package garteto.helper

import android.content.res.Resources
import android.util.TypedValue
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import garteto.geometry.AbsGeometry
import garteto.layers.PostProcessing

/**
 * Sizes use the system display metrics, so no context is needed; a shadow is made only for raster
 * items whose shadow is enabled.
 */
object EventHelper {
    /** [value] in the [unit] of [TypedValue] (1 = dp), in pixels of this device's screen. */
    @JvmStatic
    fun convertDimension(value: Float, unit: Int): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

    /** The item's shadow, when it has one on, drawn over [region]; null otherwise. */
    @JvmStatic
    fun createPostProcessing(item: MaskedItem, region: AbsGeometry): PostProcessing? =
        (item as? RasterItem)?.shadow?.takeIf { it.enabled }?.let { PostProcessing(it.panelId, region) }
}
