package garteto.touch

import garteto.gesture.GesturePoint

/** Told when a finger goes down on a tool's image surface and when it is lifted. */
interface OverlayTouchListener {
    /** True to go on receiving the gesture. */
    fun onTouchPressed(gesturePoint: GesturePoint): Boolean

    fun onTouchReleased()
}
