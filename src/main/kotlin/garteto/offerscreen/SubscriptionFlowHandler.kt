package garteto.offerscreen

import androidx.fragment.app.FragmentManager
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The steps of the subscription flow around an offer screen. */
class SubscriptionFlowHandler {
    /** A back press on an offer: it is tracked, then [onClose] closes the offer (this slice has no offer to show instead). */
    fun showOnBackPressed(fragmentManager: FragmentManager, source: String, sourceSid: String, onClose: () -> Unit) {
        // Tracked before onClose, so the event is recorded before the screen goes.
        AnalyticUtils.getInstance().track(AnalyticsEvent("subscription_back_press", mapOf("source" to source, "source_sid" to sourceSid)))
        onClose()
    }
}
