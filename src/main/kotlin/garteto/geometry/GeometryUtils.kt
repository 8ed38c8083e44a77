package garteto.geometry

import garteto.primitives.PointD
import garteto.primitives.SizeD
import kotlin.math.abs

/**
 * Sizes use the absolute scale, so flips don't change them: width 100, scale.x -2 and imageScale
 * 0.5 give 400. Rotation is kept as it is.
 */
object GeometryUtils {
    /** The size that a layer of [geometry] covers, in the units of a picture at [imageScale]. */
    @JvmStatic
    fun getSavedRegionSize(geometry: AbsGeometry, imageScale: Float): SizeD = SizeD(
        geometry.size.width * abs(geometry.scale.x) / imageScale,
        geometry.size.height * abs(geometry.scale.y) / imageScale,
    )

    /** [geometry] in the units of a picture [factor] times as large: its place and size grow, its scale stays. */
    @JvmStatic
    fun scale(geometry: AbsGeometry, factor: Float): AbsGeometry = geometry.copy(
        position = PointD(geometry.position.x * factor, geometry.position.y * factor),
        size = SizeD(geometry.size.width * factor, geometry.size.height * factor),
    )
}
