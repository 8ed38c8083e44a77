package garteto.clicks

import android.view.View
import garteto.dashboard.DashboardFragment
import garteto.drawbackground.CreateClickAction3

/** A click, by [type]. Case 16: the dashboard's create button of the empty stickers strip starts a drawing. */
class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Hands the click to the drawing starter with type 10; other types do nothing.
            16 -> CreateClickAction3(target as DashboardFragment, 10).onClick(v)
        }
    }
}
