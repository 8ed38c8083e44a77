package garteto.presenters

import android.view.View
import com.renlenex.studio.apiv3.model.ProfileState
import garteto.dashboard.DashboardFragment
import garteto.dashboard.StepSwipeListener
import garteto.emptystate.EmptyStateView
import garteto.network.NetworkUtils
import garteto.requests.DashboardParams
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads a user's stats into the dashboard: offline, the alert shows; a failed load shows the empty state; a
 * loaded one fills the top strips, the four counts, and the charts, one per step.
 */
class DashboardPresenter {
    @JvmField var params: DashboardParams? = null
    @JvmField var view: DashboardFragment? = null

    fun load() {
        val fragment = view ?: return
        val activity = fragment.activity ?: return
        val params = params ?: return
        if (!NetworkUtils.isConnected(activity)) {
            fragment.swipeRefreshLayout?.isRefreshing = false
            fragment.alertView?.show()
            return
        }
        params.profileStateApi!!.getProfileState(params.userId).enqueue(object : Callback<ProfileState> {
            override fun onResponse(call: Call<ProfileState>, response: Response<ProfileState>) {
                val state = response.body()
                if (state == null) onFailure(call, IllegalStateException("no stats")) else show(fragment, params, state)
            }

            override fun onFailure(call: Call<ProfileState>, t: Throwable) {
                if (fragment.view == null) return
                fragment.swipeRefreshLayout?.isRefreshing = false
                fragment.showContent(EmptyStateView(activity))
            }
        })
    }

    private fun show(fragment: DashboardFragment, params: DashboardParams, state: ProfileState) {
        if (fragment.view == null) return
        fragment.swipeRefreshLayout?.isRefreshing = false
        fragment.setSwipeRefreshVisible(true)
        fragment.contentContainer?.apply { removeAllViews(); visibility = View.GONE }
        fragment.headerText.setTextAppearance(params.textAppearance)
        fragment.firstTopsView.setImages(state.topPhotos)
        fragment.secondTopsView.setImages(state.topStickers)
        val counts = mapOf("likes" to fragment.firstStateView, "uses" to fragment.secondStateView, "views" to fragment.thirdStateView, "forks" to fragment.fourthStateView)
        state.partStates.forEach { part -> counts[part.type]?.setupWithPartState(part) }
        val steps = fragment.stepShowerView
        steps.setSteps(state.charts.size)
        steps.stepListener = com.renlenex.studio.renlenex.profile.view.StepShowerView.StepListener { step ->
            steps.selectStep(step)
            fragment.statisticsView.setValues(state.charts[step].values)
        }
        if (state.charts.isNotEmpty()) steps.stepListener.onStepSelected(0)
        fragment.swipeableView.setOnSwipeListener(StepSwipeListener(fragment))
    }
}
