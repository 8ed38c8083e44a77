/*
 * On API 29 and above, attaches the gesture tracker to each eligible activity's window in the
 * pre-create hook, before the activity's own onCreate runs. Equality and hash code depend only on
 * the predicate and tracker pair, so two strategies built from the same pair compare equal.
 */
package garteto.tracking

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import garteto.gestures.GesturesTracker

/**
 * Action tracking strategy for API level 29+.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
internal class ActionTrackingStrategyApi29(
    internal val actionTrackingPredicate: VisibilityChecker,
    internal val gesturesTracker: GesturesTracker
) : BaseActivityCallbacks() {
    @RequiresApi(api = Build.VERSION_CODES.Q)
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities the predicate rejects get no gesture tracking at all.
        if (!actionTrackingPredicate.isActivityEligible(activity)) {
            return
        }
        val window = activity.window
        gesturesTracker.attachTo(window, activity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass !== this::class.java)
            return false

        other as ActionTrackingStrategyApi29

        if (actionTrackingPredicate != other.actionTrackingPredicate)
            return false

        return gesturesTracker == other.gesturesTracker
    }

    override fun hashCode(): Int {
        var result = actionTrackingPredicate.hashCode()
        result = 31 * result + gesturesTracker.hashCode()
        return result
    }
}
