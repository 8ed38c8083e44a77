package garteto.analytics

import android.net.Uri
import com.appsflyer.internal.e
import com.renlenex.analytics.SubscriptionStatus
import garteto.events.AnalyticsEvent
import garteto.model.Attribute
import garteto.storage.NoStorage
import garteto.storage2.Storage

/**
 * The analytics SDK as the app sees it: the component that records each tracked event. Apart from [trackEvent],
 * a component that has no use for a member leaves it doing nothing, as [NoOpAnalytics] does.
 */
interface AnalyticsComponent {
    fun trackEvent(event: AnalyticsEvent)

    /** Tracks the event that [event] builds. */
    fun submit(event: () -> AnalyticsEvent) = trackEvent(event())

    fun setUserAttribute(attribute: Attribute) {}

    fun removeUserAttribute(attribute: Attribute) {}

    fun setUserId(userId: String?) {}

    fun setSubscriptionStatus(subscriptionStatus: SubscriptionStatus) {}

    val attributionId: String? get() = null

    val subscriptionId: String? get() = null

    val experiments: List<ExperimentVariant> get() = emptyList()

    fun setOptOut(optOut: Boolean) {}

    /**
     * The default answers at once, on the caller's thread, with experiments.
     */
    fun fetchExperiments(callback: (List<ExperimentVariant>) -> Unit) = callback(experiments)

    /**
     * The empty strings, null ids, false flags and NoStorage are what a component gives when it
     * has none of them.
     */
    val countryCode: String get() = ""

    val deviceId: String get() = ""

    val storage: Storage get() = NoStorage

    val sessionId: String get() = ""

    val isDebugMode: Boolean get() = false

    val segments: String get() = ""

    val isFirstLaunch: Boolean get() = false

    fun setTrackingEnabled(enabled: Boolean) {}

    fun setSessionTimeout(timeout: Long) {}

    /**
     * By default only the listener runs, and the variants map is ignored.
     */
    fun trackExperiment(experimentName: String, listener: e?, variantsActionMap: Map<Any?, Any?>) {
        listener?.run()
    }

    fun trackDeeplink(deeplink: Uri, source: String) {}
}
