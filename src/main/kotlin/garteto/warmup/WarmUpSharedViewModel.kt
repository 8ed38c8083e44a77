package garteto.warmup

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.warmup.WarmUpEvent
import garteto.events.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** What the warm-up's pages share with their pager: the moves they ask for, and the events they track. */
class WarmUpSharedViewModel : ViewModel() {
    /**
     * No replay and a buffer of 8. tryEmit drops an event when a collector is more than 8 behind.
     * An event sent while nobody collects is lost.
     */
    private val events = MutableSharedFlow<WarmUpEvent>(extraBufferCapacity = 8)

    /** The moves of the pager: [WarmUpEvent.Advance] a page on, [WarmUpEvent.Reset] to the offer page at the end. */
    val pager: Flow<WarmUpEvent> = events
    /**
     * The same stream as pager, so every collector of either one sees every event.
     */
    val navigationState: Flow<WarmUpEvent> = events

    /**
     * Returns false when the event could not be buffered.
     */
    fun advance() = events.tryEmit(WarmUpEvent.Advance)

    /** A page's button leads on to the offer, the last page of the warm-up. */
    fun openTransformableScreen(params: TransformableScreenParams?, fromSkip: Boolean) = events.tryEmit(WarmUpEvent.Reset)

    fun trackMonetizationScreenOpen(subSid: String, sourceSid: String, index: Int) =
        track("monetization_screen_open", mapOf("sub_sid" to subSid, "source_sid" to sourceSid, "index" to index))

    fun trackMonetizationButtonClick(subSid: String, buttonType: String, index: Int) =
        track("monetization_button_click", mapOf("sub_sid" to subSid, "button_type" to buttonType, "index" to index))

    /**
     * Every event is tagged screen_type. A screen_type in params is overwritten, because the right
     * side of + wins.
     */
    private fun track(name: String, params: Map<String, Any?>) =
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, params + ("screen_type" to "mobile_activation_warm_up")))
}
