package com.renlenex.subscription.cancellation

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel

/** The winback offer of a cancellation; its secondary button opens the cancellation survey. */
class CancellationSurveyFragment : Fragment() {
    private val analytics: SubscriptionAnalyticsViewModel by activityViewModels()
    /**
     * This is read from the arguments on every access. It is null when there are no arguments or
     * no value under this key.
     */
    val analyticCoreParams: AnalyticCoreParams? get() = arguments?.getSerializable("analytic.core.params") as AnalyticCoreParams?
    /** The survey that is open, with its analytics. */
    val survey = MutableLiveData<AnalyticCoreParams?>()

    /**
     * This instance is scoped to the activity, so every fragment of that activity shares it.
     */
    fun analyticsViewModel(): SubscriptionAnalyticsViewModel = analytics

    fun openSurvey(params: AnalyticCoreParams?) {
        survey.value = params
    }
}
