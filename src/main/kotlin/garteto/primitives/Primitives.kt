package garteto.primitives

/** A point in double precision. */
data class PointD(val x: Double, val y: Double)

/** A size in double precision. */
data class SizeD(val width: Double, val height: Double)

/** A four-cornered shape: left-top, right-top, left-bottom and right-bottom corners. */
data class QuadD(val leftTop: PointD, val rightTop: PointD, val leftBottom: PointD, val rightBottom: PointD)
