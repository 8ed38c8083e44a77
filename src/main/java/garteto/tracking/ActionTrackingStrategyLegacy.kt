/*
 * Below API 29 there is no pre-create hook, so gesture tracking follows the resume and pause cycle
 * instead. onActivityResumed attaches the tracker to each eligible activity's window, and
 * onActivityPaused unwraps the window callback when it is a GestureWindowCallback, so the two
 * calls pair up across each foreground visit. Equality, hash code and string form are built from
 * the predicate and tracker pair.
 */
package garteto.tracking

import android.app.Activity
import garteto.gestures.GestureTrackingCallback
import garteto.gestures.GestureWindowCallback
import garteto.gestures.GesturesTracker

/**
 * Action tracking strategy for devices running with api level < 29
 */
internal class ActionTrackingStrategyLegacy(
    internal val actionTrackingPredicate: VisibilityChecker,
    internal val gesturesTracker: GesturesTracker
) : BaseActivityCallbacks() {

    /**
     * Restores the decorated [GestureWindowCallback] to the original [Window.Callback]
     * Stop tracking gestures when the activity moves to the background
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        val window = activity.window
        val windowCallback = window?.callback
        // Only a callback wrapped in GestureWindowCallback is touched; any other callback on the
        // window is left as it is.
        if (windowCallback is GestureWindowCallback) {
            val delegate = windowCallback.delegate
            // The wrapped delegate is put back unless it is itself a GestureTrackingCallback, in
            // which case the window is left with no callback.
            if (delegate !is GestureTrackingCallback) {
                window.callback = delegate
            } else {
                window.callback = null
            }
        }
    }

    /**
     * Attach tracker for gestures on the resumed activity
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (!actionTrackingPredicate.isActivityEligible(activity)) {
            return
        }
        gesturesTracker.attachTo(activity.window, activity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass !== this::class.java)
            return false

        other as ActionTrackingStrategyLegacy

        if (actionTrackingPredicate != other.actionTrackingPredicate)
            return false

        return gesturesTracker == other.gesturesTracker
    }

    override fun hashCode(): Int {
        var result = actionTrackingPredicate.hashCode()
        result = 31 * result + gesturesTracker.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionTrackingStrategyLegacy(actionTrackingPredicate=$actionTrackingPredicate, gesturesTracker=$gesturesTracker)"
    }
}
