package garteto.gesturelisteners

import garteto.gestures.GestureEvent

/** Told of each gesture on a card. */
fun interface GestureListener {
    /**
     * Gets every GestureEvent kind; a when over the sealed class can be exhaustive.
     */
    fun onGesture(event: GestureEvent)
}
