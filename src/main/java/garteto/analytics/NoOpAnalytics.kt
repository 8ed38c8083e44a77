/*
 * AnalyticsComponent that does nothing. Setters and trackers return without effect. Getters return
 * null, empty strings, an empty list, false, or NoStorage. Only the two callback-taking methods do
 * anything, and both invoke the caller's code at once.
 */
package garteto.analytics

import android.net.Uri
import com.appsflyer.internal.e
import com.renlenex.analytics.SubscriptionStatus
import garteto.events.AnalyticsEvent
import garteto.model.Attribute
import garteto.storage.NoStorage
import garteto.storage2.Storage

object NoOpAnalytics: AnalyticsComponent {
  override fun setUserAttribute(attribute: Attribute) {

  }

  override fun trackEvent(event: AnalyticsEvent) {

  }

  override fun setUserId(userId: String?) {

  }

  override fun removeUserAttribute(attribute: Attribute) {

  }

  override fun setSubscriptionStatus(subscriptionStatus: SubscriptionStatus) {

  }

  override val attributionId: String?
    get() = null
  override val subscriptionId: String?
    get() = null
  override val experiments: List<ExperimentVariant>
    get() = emptyList()

  override fun setOptOut(optOut: Boolean) {

  }

  override fun fetchExperiments(callback: (List<ExperimentVariant>) -> Unit) {
    // The callback runs synchronously with an empty list, so callers waiting on experiments go on
    // immediately.
    callback(listOf())
  }

  override val countryCode: String
    get() = ""
  override val deviceId: String
    get() = ""
  override val storage: Storage
    get() = NoStorage
  override val sessionId: String
    get() = ""
  override val isDebugMode: Boolean
    get() = false
  override val segments: String
    get() = ""
  override val isFirstLaunch: Boolean
    get() = false

  override fun setTrackingEnabled(enabled: Boolean) {

  }

  override fun setSessionTimeout(timeout: Long) {

  }

  override fun trackExperiment(experimentName: String,
                               listener: e?,
                               variantsActionMap: Map<Any?, Any?>) {
    // A non-null listener is run at once. variantsActionMap and experimentName are ignored.
    listener?.run()
  }

  override fun trackDeeplink(deeplink: Uri, source: String) {

  }
}
