package garteto.gestures

/** A gesture on a feed card. */
sealed class GestureEvent

/**
 * Only a single tap carries coordinates; the other events are singletons, compared by identity.
 */
data class SingleTap(val x: Float, val y: Float) : GestureEvent()

object DoubleTap : GestureEvent()

object LikeTap : GestureEvent()

object SaveTap : GestureEvent()

object ButtonTap : GestureEvent()
