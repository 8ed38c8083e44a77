package garteto.clicks

import android.view.View
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import garteto.events.AnalyticsEvent

/** A click, by [type]. Case 14: the dashboard's top stickers strip opens their list. Case 25: the win-back's close button closes the offer. */
class CreateClickAction(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Other types do nothing; [target] must be of the class its case casts to, or the cast
        // throws.
        when (type) {
            14 -> (target as garteto.dashboard.DashboardFragment).openTopsPage("top-stickers")
            25 -> {
                val fragment = target as SubscriptionOfferCancellationFragment
                // The close is tracked before the screen closes; nothing closes unless the host
                // activity is an offer screen.
                AnalyticUtils.getInstance().track(AnalyticsEvent("winback_close", mapOf("source_sid" to fragment.sessionId)))
                (fragment.activity as? OfferScreenBaseActivity)?.closeScreen()
            }
        }
    }
}
