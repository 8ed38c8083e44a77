package garteto.gesture

/** Where a touch is, in the view's pixels. */
class GesturePoint(val x: Float, val y: Float)
