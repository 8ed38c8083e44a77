package garteto.tracking

/** Tracks what a screen shows. */
interface TrackingController {
    /** Starts tracking; [fromStart] drops what was tracked before. */
    fun startTracking(fromStart: Boolean)

    /** Something that owns a [TrackingController]. */
    interface Holder {
        // The controller whose startTracking this holder's screen uses.
        val tracker: TrackingController
    }
}
