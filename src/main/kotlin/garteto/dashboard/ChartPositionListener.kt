package garteto.dashboard

import com.renlenex.studio.apiv3.model.ProfileState
import garteto.dashboardpresenter.PageIndicatorView
import garteto.dashboardpresenter.ProfileStatsFragment

/** Case 0: the page indicator moved: the dashboard shows that chart and its title. */
class ChartPositionListener(private val type: Int, private val fragment: ProfileStatsFragment, private val state: ProfileState) :
    PageIndicatorView.OnPositionChangedListener {
    override fun onPositionChanged(position: Int) {
        val chart = state.charts.getOrNull(position) ?: return
        fragment.chartView.setValues(chart.getValuePairs())
        fragment.chartTitleView.text = chart.displayName
    }
}
