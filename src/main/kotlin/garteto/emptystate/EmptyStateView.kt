package garteto.emptystate

import android.content.Context
import android.widget.FrameLayout

/** A screen's empty or error state. */
open class EmptyStateView(context: Context) : FrameLayout(context) {
    /** Told of a tap on the main button. */
    var mainButtonClickListener: OnClickListener? = null
    /**
     * Off by default.
     */
    var analyticsEnabled = false

    /**
     * Sends empty_state_click with the button's name through the shared AnalyticUtils instance.
     */
    fun trackClick(button: String) =
        com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(garteto.events.AnalyticsEvent("empty_state_click", mapOf("button" to button)))
}
