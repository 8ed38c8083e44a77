package garteto.dashboard

import com.renlenex.studio.apiv3.model.ProfileState
import com.renlenex.studio.renlenex.profile.view.StepShowerView

/** Case 0: the page indicator moved: the dashboard shows that chart and its title. */
class ChartPositionListener(private val type: Int, private val fragment: DashboardFragment, private val state: ProfileState) :
    StepShowerView.StepListener {
    override fun onStepSelected(step: Int) {
        // A step with no chart is ignored, and the shown chart stays as it was.
        val chart = state.charts.getOrNull(step) ?: return
        fragment.chartView.setValues(chart.getValuePairs())
        fragment.chartTitleView.text = chart.displayName
    }
}
