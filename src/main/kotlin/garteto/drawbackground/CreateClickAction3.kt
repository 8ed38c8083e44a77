package garteto.drawbackground

import android.content.Intent
import android.view.View
import garteto.dashboard.DashboardFragment

/** A click, by [type]. Case 10: the dashboard's create button of an empty strip starts a drawing. */
class CreateClickAction3(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            10 -> {
                // Other types do nothing; target must be a DashboardFragment, and a detached one
                // starts nothing.
                val activity = (target as DashboardFragment).activity ?: return
                activity.startActivity(Intent(activity, DrawBackgroundActivity::class.java))
            }
        }
    }
}
