package garteto.gestures

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.renlenex.analytics.autoevents.internal.attributes.Type
import garteto.analytics.AnalyticsComponent
import garteto.attributes.ElementInfoImpl
import garteto.tracking.AutoEventsBase
import garteto.tracking.VisibilityChecker

/** Tracks the user's taps on a window's views as user-action events, for the views that [predicate] accepts. */
class GesturesTracker(private val predicate: VisibilityChecker, private val sdkInstance: AnalyticsComponent) {

    /** Puts a [GestureWindowCallback] in front of the window's callback, once. */
    fun attachTo(window: Window?, activity: Activity) {
        // An already wrapped window is left alone, so repeated attaches don't stack trackers.
        if (window == null || window.callback is GestureWindowCallback) return
        // A window with no callback gets the do-nothing one, so the wrapper always has a delegate.
        window.callback = GestureWindowCallback(window.callback ?: GestureTrackingCallback(), window, activity, this)
    }

    internal fun onTap(window: Window, activity: Activity, x: Float, y: Float) {
        val view = findTarget(window.decorView, x.toInt(), y.toInt()) ?: return
        // A view whose id has no entry name, such as one with no id, is named by its class.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.javaClass.name
        sdkInstance.submit {
            AutoEventsBase.UserActionEvent(
                mapOf("element" to ElementInfoImpl(Type.VIEW, name), "screen" to activity.javaClass.name)
            )
        }
    }

    /** The innermost shown, clickable view under the point (window coordinates) that the predicate accepts. */
    private fun findTarget(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val bounds = Rect()
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null
        if (view is ViewGroup) {
            // Children are tried last-drawn first, so the topmost view under the point wins.
            for (i in view.childCount - 1 downTo 0) {
                findTarget(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        // If no descendant qualifies, this view answers, so a tap can land on a clickable parent.
        return view.takeIf { it.isClickable && predicate.isViewEligible(it) }
    }
}
