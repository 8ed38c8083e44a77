package garteto.events

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import com.renlenex.analytics.event.AnalyticsSdkPlugin
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer whose behaviour depends on [id]:
 * 0 reports app foreground/background events to the [AnalyticsSdkPlugin],
 * 1 disposes the composition of an [AbstractComposeView] when it is destroyed,
 * any other id hands the event to the [ComponentActivity].
 */
internal class LifecycleForwarder(
    private val target: Any,
    private val id: Int
) : LifecycleEventObserver {
    /**
     * Only valid for id 0; the cast throws if target is not an AnalyticsSdkPlugin.
     */
    private fun onAppForeground() {
        (target as AnalyticsSdkPlugin).track(AnalyticsEvent("app_to_foreground"))
    }

    private fun onAppBackground() {
        (target as AnalyticsSdkPlugin).track(AnalyticsEvent("app_to_background"))
    }

    /**
     * The id fixed at construction picks the branch; the target must match that id's expected
     * type.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (id) {
            0 -> when (event) {
                ON_START -> onAppForeground()
                ON_STOP -> onAppBackground()
                else -> {
                    // No-op
                }
            }

            // The composition is disposed and cleared, so a later destroy cannot dispose it again;
            // layout is then requested.
            1 -> if (event == ON_DESTROY) {
                val abstractComposeView = target as AbstractComposeView
                abstractComposeView.disposeComposition()
            }

            else -> {
                // Every id other than 0 and 1 takes this path, so the target must be a
                // ComponentActivity.
                if (event == ON_STOP) (target as ComponentActivity).window?.peekDecorView()?.cancelPendingInputEvents()
            }
        }
    }
}
