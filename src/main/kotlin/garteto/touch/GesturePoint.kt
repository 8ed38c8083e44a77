package garteto.touch

/** Where a touch is, as the touch listeners name it. */
typealias GesturePoint = garteto.gesture.GesturePoint
