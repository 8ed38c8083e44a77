package garteto.topsclick

import android.view.View
import garteto.dashboard.DashboardFragment

/** A click, by [type]. Case 18: the dashboard's top photos strip opens the top photos list. */
class ContainerClickAction(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // For case 18 the target must be a DashboardFragment, or the cast throws.
            18 -> (target as DashboardFragment).openTopsPage("top-photos")
        }
    }
}
