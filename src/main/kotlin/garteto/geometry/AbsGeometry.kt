package garteto.geometry

import garteto.primitives.PointD
import garteto.primitives.QuadD
import garteto.primitives.SizeD
import kotlin.math.atan2
import kotlin.math.hypot

/** A layer's place in canvas pixels: centre, unscaled size, scale and rotation in radians. */
data class AbsGeometry(val position: PointD, val size: SizeD, val scale: PointD, val rotation: Double) {
    companion object {
        /** The place of a layer of [size] drawn into [quad]: its centre, its sides against [size], the turn of its top edge. */
        @JvmStatic
        fun fromQuad(quad: QuadD, size: SizeD): AbsGeometry {
            val corners = listOf(quad.leftTop, quad.rightTop, quad.leftBottom, quad.rightBottom)
            // Scale is edge length over size and is never negative: a top edge of 200 on width 100
            // gives scale.x 2.
            val top = hypot(quad.rightTop.x - quad.leftTop.x, quad.rightTop.y - quad.leftTop.y)
            val left = hypot(quad.leftBottom.x - quad.leftTop.x, quad.leftBottom.y - quad.leftTop.y)
            // The centre is the mean of the corners; rotation is the top edge's angle from +x,
            // between -pi and pi.
            return AbsGeometry(
                PointD(corners.sumOf { it.x } / 4, corners.sumOf { it.y } / 4),
                size,
                PointD(top / size.width, left / size.height),
                atan2(quad.rightTop.y - quad.leftTop.y, quad.rightTop.x - quad.leftTop.x),
            )
        }
    }
}
