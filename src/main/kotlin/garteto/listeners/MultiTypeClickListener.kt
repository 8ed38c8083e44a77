package garteto.listeners

import android.view.View
import garteto.dashboard.DashboardFragment

/** Case 15: the stats dashboard's retry button loads the stats again. */
class MultiTypeClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Other types ignore the click; for 15, target must be a DashboardFragment.
            15 -> (target as DashboardFragment).initContent()
        }
    }
}
