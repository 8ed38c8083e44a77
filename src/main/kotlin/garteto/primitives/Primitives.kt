package garteto.primitives

/** A point in double precision. */
data class PointD(val x: Double, val y: Double)

/** A size in double precision. */
data class SizeD(val width: Double, val height: Double)
