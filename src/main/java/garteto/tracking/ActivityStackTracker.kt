package garteto.tracking

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import garteto.tracking.AutoEventsManager.Companion.AUTO_EVENTS_ACTIVITY_CAPACITY

/**
 * Tracks and keeps the hierarchy of the activities for best effort screen view tracking.
 */

@SuppressLint("RestrictedApi", "LogUsage")
internal class ActivityStackTracker(
    private val activityStackProvider: SessionMap
) : BaseActivityCallbacks() {

    /**
     * Records the class name of the created activity in the activity stack, unless it equals the last
     * recorded one, and drops the oldest entry once the stack exceeds [AUTO_EVENTS_ACTIVITY_CAPACITY].
     *
     * [savedInstanceState] instance state, if any
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The map holds activity class names keyed by identity hash.
        val activityMap = activityStackProvider.map
        val hash = System.identityHashCode(activity)
        // An activity of the same class as the last value in the map's iteration order is not
        // added, so repeated launches of one screen take one slot.
        if (activityMap.values.lastOrNull() != activity.javaClass.name) {
            activityMap[hash] = activity.javaClass.name
        }
        // At most AUTO_EVENTS_ACTIVITY_CAPACITY entries remain; the first entry in iteration order
        // is dropped when a fourth is added.
        if (activityMap.size > AUTO_EVENTS_ACTIVITY_CAPACITY) {
            val firstEntryKey = activityMap.entries.first().key
            activityMap.remove(firstEntryKey)
        }
    }
}
