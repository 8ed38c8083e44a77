/*
 * Adds a text view over the anchor layout and removes it two seconds later. The gravity is read
 * only when the view is added, so it must be set before display.
 */
package garteto.dialogs

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** A short title shown over [anchor] for two seconds (the shop preview's "added" note). */
class TitleDialog(private val activity: Activity, private val anchor: ViewGroup) {
    private val view = TextView(activity)
    private var gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    fun setTitle(title: String) {
        view.text = title
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun display() {
        // A finishing activity gets no view added.
        if (activity.isFinishing) return
        // The view must not already have a parent, so display is not called again within the two
        // seconds.
        anchor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        view.postDelayed({ anchor.removeView(view) }, 2000)
    }
}
