package garteto.geometry

import garteto.primitives.SizeD
import kotlin.math.abs

object GeometryUtils {
    /** The size that a layer of [geometry] covers, in the units of a picture at [imageScale]. */
    @JvmStatic
    fun getSavedRegionSize(geometry: AbsGeometry, imageScale: Float): SizeD = SizeD(
        geometry.size.width * abs(geometry.scale.x) / imageScale,
        geometry.size.height * abs(geometry.scale.y) / imageScale,
    )
}
