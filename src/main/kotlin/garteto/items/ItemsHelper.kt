package garteto.items

import garteto.geometry.AbsGeometry
import garteto.layerobjects.ShapeObject

object ItemsHelper {
    /** The indices of the shape's paths that draw something: none when the layer has no area. */
    @JvmStatic
    fun getIndecesOfGeometryPaths(shapeObject: ShapeObject, geometry: AbsGeometry): List<Int> {
        if (geometry.size.width <= 0.0 || geometry.size.height <= 0.0) return emptyList()
        return shapeObject.paths.indices.filter { !shapeObject.paths[it].path.isNullOrBlank() }
    }
}
