package garteto.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import garteto.dashboard.AbstractListFragment

/** A pull-to-refresh, by [case]. Case 9: a paged list screen loads again from its first page. */
class RefreshTask(private val target: Any, private val case: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (case) {
            // Other cases do nothing; case 9 throws ClassCastException unless target is an
            // AbstractListFragment.
            9 -> (target as AbstractListFragment<*, *>).initContent()
        }
    }
}
