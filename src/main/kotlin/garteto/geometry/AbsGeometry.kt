package garteto.geometry

import garteto.primitives.PointD
import garteto.primitives.SizeD

/** A layer's place in canvas pixels: centre, unscaled size, scale and rotation in radians. */
data class AbsGeometry(val position: PointD, val size: SizeD, val scale: PointD, val rotation: Double)
