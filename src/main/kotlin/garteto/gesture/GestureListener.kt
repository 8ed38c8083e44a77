package garteto.gesture

/** Told when a finger goes down on a tool's image surface. */
interface GestureListener {
    /** True to go on receiving the gesture. */
    fun onGestureDown(gesturePoint: GesturePoint): Boolean
}
