package garteto.analytics

/** The tracker of a screen's analytics. */
class AnalyticsTracker {
    /** A popup shown over [fragment]'s offer, with [params]' source and the offer's [touchPoint]. */
    fun track(fragment: androidx.fragment.app.Fragment, params: android.os.Bundle, touchPoint: String) = track(
        garteto.events.AnalyticsEvent("subscription_popup_shown", mapOf("screen" to fragment.javaClass.simpleName, "source" to params.getString("source"), "touch_point" to touchPoint))
    )

    /**
     * Every overload sends through AnalyticUtils' shared instance.
     */
    fun track(event: garteto.events.AnalyticsEvent) = com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(event)

    companion object {
        /** Whether a screen's open event went out already (the shop preview's, once per package). */
        @Volatile
        var openEventSent = false
            private set

        // The flag is volatile, so a value set on one thread is seen on the others. Setting it
        // back to false lets the next open event go out.
        @JvmStatic
        fun setEventSent(sent: Boolean) {
            openEventSent = sent
        }
    }
}
