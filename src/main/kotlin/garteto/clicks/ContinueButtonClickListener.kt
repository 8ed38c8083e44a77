package garteto.clicks

import android.view.View
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import garteto.events.AnalyticsEvent

/** The win-back's continue button: the cancellation goes on, tracked as [eventName] with the flow [status]; the offer closes. */
class ContinueButtonClickListener(
    private val fragment: SubscriptionOfferCancellationFragment,
    private val resubscribeOffer: Boolean,
    private val eventName: String,
    private val status: String?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // status may be null. offer is "resubscribe" for a resubscribe offer and "discount"
        // otherwise. The event is tracked before the screen closes.
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(eventName, mapOf("flow_status" to status, "offer" to if (resubscribeOffer) "resubscribe" else "discount", "source_sid" to fragment.sessionId))
        )
        (fragment.activity as? OfferScreenBaseActivity)?.closeScreen()
    }
}
