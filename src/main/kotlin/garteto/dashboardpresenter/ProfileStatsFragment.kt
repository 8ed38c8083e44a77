package garteto.dashboardpresenter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.profile.dashboard.view.DashboardPartStateView
import com.renlenex.studio.renlenex.profile.view.DashboardTopsView
import com.renlenex.studio.renlenex.profile.view.StatisticsView
import com.renlenex.studio.renlenex.profile.view.SwipeableView
import garteto.dashboard.DashboardFragment

/** The stats dashboard with views, impressions, reach and followers, and one chart a page. */
open class ProfileStatsFragment : DashboardFragment() {
    var emptyStateContainer: ViewGroup? = null
    lateinit var progressView: View
    lateinit var topPhotosView: DashboardTopsView
    lateinit var topStickersView: DashboardTopsView
    lateinit var profileViewsView: DashboardPartStateView
    lateinit var impressionsView: DashboardPartStateView
    lateinit var reachView: DashboardPartStateView
    lateinit var followersView: DashboardPartStateView
    lateinit var pageIndicator: PageIndicatorView
    lateinit var chartView: StatisticsView
    lateinit var chartTitleView: TextView
    lateinit var swipeView: SwipeableView
    lateinit var contentView: View

    fun showEmptyState(view: View) {
        emptyStateContainer?.apply { removeAllViews(); addView(view); visibility = View.VISIBLE }
    }

    fun setContentVisible(visible: Boolean) {
        contentView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** A row of dots, one a page, the selected one lit. */
class PageIndicatorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface OnPositionChangedListener { fun onPositionChanged(position: Int) }

    private var listener: OnPositionChangedListener? = null

    fun setCount(count: Int) {
        removeAllViews()
        repeat(count) { index -> addView(View(context).apply { setOnClickListener { selectPosition(index) } }, LayoutParams(24, 24)) }
    }

    fun setOnPositionChangedListener(listener: OnPositionChangedListener?) { this.listener = listener }

    fun selectPosition(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        listener?.onPositionChanged(position)
    }
}
