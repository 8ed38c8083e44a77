package garteto.tracking

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import garteto.analytics.AnalyticsComponent
import garteto.gestures.GesturesTracker

/**
 * Class for managing and configuring the library's functionality
 *
 * @property activityStackCallbacks The [ActivityStackTracker] is used to keep the hierarchy of the activities for best effort screen view tracking
 */
@SuppressLint("RestrictedApi")
class AutoEventsManager {
    private var activityCallbacks: BaseActivityCallbacks? = null
    private var activityStackCallbacks: ActivityStackTracker? = null

    /**
     * Starts tracking on [application]: the activity stack and screen views always, user actions when
     * [configuration] asks for them. Every event goes to [sdkInstance].
     */
    fun start(application: Application, configuration: Configuration, sdkInstance: AnalyticsComponent) {
        val activityStack = SessionMap()
        activityStackCallbacks = ActivityStackTracker(activityStack).also(application::registerActivityLifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(ScreenViewLifecycleCallbacks(ScreenViewTracker(activityStack, sdkInstance)))
        if (configuration.trackUserActions) {
            val predicate = configuration.actionTrackingPredicate
            val gesturesTracker = GesturesTracker(predicate, sdkInstance)
            activityCallbacks = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ActionTrackingStrategyApi29(predicate, gesturesTracker)
                else ActionTrackingStrategyLegacy(predicate, gesturesTracker)).also(application::registerActivityLifecycleCallbacks)
        }
    }

    /**
     * Base configuration for the library
     *
     * @property trackUserActions Enable or disable [UserAction] tracking
     * @property actionTrackingPredicate Indicates which [View] instances will be considered by the library
     * for [UserAction] tracking
     */
    data class Configuration constructor(
        val trackUserActions: Boolean,
        internal val actionTrackingPredicate: VisibilityChecker
    )

    companion object {
        // The default visibility checker accepts every view and every activity
        private val DEFAULT_VISIBILITY_CHECKER: VisibilityChecker = AlwaysTrackPredicate()

        /**
         * By default user-action tracking is off and every activity and view is eligible.
         */
        val DEFAULT: Configuration =
            Configuration(
                false,
                DEFAULT_VISIBILITY_CHECKER
            )

        /**
         * Maximum number of activity class names kept in the activity stack.
         */
        internal const val AUTO_EVENTS_ACTIVITY_CAPACITY = 3

        /**
         * Bundle key under which an activity's screen-view sequence survives recreation.
         */
        internal const val SEQUENCE_KEY = "com.renlenex.analytics.sequence_key"
    }
}
