package garteto.presenters

import com.renlenex.studio.apiv3.model.ProfileState
import garteto.dashboard.DashboardFragment
import garteto.dispatch3.MultiTypeCallback
import garteto.network.NetworkUtils
import garteto.requests.DashboardParams
import retrofit2.Callback

/**
 * Loads a user's stats into the dashboard: offline, the alert shows; otherwise it hides and the answer goes to
 * [LoadCallback] (MultiTypeCallback case 6), which fills the top strips, the four counts and the charts.
 */
class DashboardPresenter {
    @JvmField var params: DashboardParams? = null
    @JvmField var view: DashboardFragment? = null

    /** The dashboard that a load's answer fills. */
    val fragment: DashboardFragment get() = view!!

    /** The stats load's answer ([MultiTypeCallback] case 6) for [presenter]. */
    class LoadCallback(@JvmField val presenter: DashboardPresenter)

    /**
     * Does nothing without a view, its activity or params.
     */
    fun load() {
        val fragment = view ?: return
        val activity = fragment.activity ?: return
        val params = params ?: return
        /**
         * Offline: the refresh spinner and progress view are stopped so they do not keep spinning,
         * the alert shows, and no request is sent.
         */
        if (!NetworkUtils.isConnected(activity)) {
            fragment.swipeRefreshLayout?.isRefreshing = false
            fragment.progressView.visibility = android.view.View.GONE
            fragment.alertView?.show()
            return
        }
        fragment.alertView?.hide()
        fragment.headerText.setTextAppearance(params.textAppearance)
        /**
         * MultiTypeCallback is cast to Callback<ProfileState>; case 6 routes the answer to
         * LoadCallback.
         */
        @Suppress("UNCHECKED_CAST")
        params.profileStateApi!!.getProfileState(params.userId).enqueue(MultiTypeCallback(LoadCallback(this), 6) as Callback<ProfileState>)
    }
}
