/*
 * Keeps a visibility state for each user id, created on that user's first report, and updates it
 * only between resume and pause. The users and owner properties and the start and stop methods are
 * aliases over the same fields.
 */
package garteto.visibility

import android.app.Activity
import garteto.uservisibility.UserVisibilityState

/** Which users' rows were shown on [activity]'s lists, by user id; it records only while tracking. */
class VisibleUsersTracker(@JvmField val kind: Int) {
    @JvmField var visibleUsers: HashMap<Long, UserVisibilityState> = HashMap()
    @JvmField var activity: Activity? = null
    private var tracking = false

    var users: HashMap<Long, UserVisibilityState>
        get() = visibleUsers
        set(value) { visibleUsers = value }

    var owner: Activity?
        get() = activity
        set(value) { activity = value }

    fun setVisible(userId: Long, visible: Boolean) {
        // Reports that arrive while paused are dropped rather than queued, and they create no
        // entry.
        if (tracking) visibleUsers.getOrPut(userId) { UserVisibilityState() }.setVisible(visible)
    }

    fun resume() { tracking = true }

    fun pause() { tracking = false }

    fun startTracking() = resume()

    fun stopTracking() = pause()
}
