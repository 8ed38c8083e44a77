package garteto.items

import com.renlenex.picore.rendering.BlendMode
import garteto.geometry.AbsGeometry
import garteto.layers.BaseLayer
import garteto.layerobjects.ShapeObject

object ItemsHelper {
    /** The indices of the shape's paths that draw something: none when the layer has no area. */
    @JvmStatic
    fun getIndecesOfGeometryPaths(shapeObject: ShapeObject, geometry: AbsGeometry): List<Int> {
        // A zero or negative width or height gives no paths at all.
        if (geometry.size.width <= 0.0 || geometry.size.height <= 0.0) return emptyList()
        // Paths with null or blank data are left out. The indices are into the full paths list, so
        // mapIndexed in applyLayerSettings matches them.
        return shapeObject.paths.indices.filter { !shapeObject.paths[it].path.isNullOrBlank() }
    }

    /** The blend mode of that name; normal for none or an unknown one. */
    @JvmStatic
    fun blendModeOf(name: String?): BlendMode = BlendMode.values().find { it.name == name } ?: BlendMode.NORMAL

    /** Where the layer's mask lies: the layer's place as just set, at the item picture's size of [rect]. */
    @JvmStatic
    fun maskGeometry(layer: BaseLayer, rect: AbsGeometry): AbsGeometry =
        layer.geometry?.let { it.toAbsoluteGeometry(rect.size, it.documentSize) } ?: rect
}
