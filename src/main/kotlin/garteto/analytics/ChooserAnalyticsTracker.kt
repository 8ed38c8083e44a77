package garteto.analytics

import com.renlenex.chooser.ChooserAnalyticsData
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Tracks a chooser pick as the "chooser_item_click" event with all that [ChooserAnalyticsData] holds. */
class ChooserAnalyticsTracker {
    fun track(data: ChooserAnalyticsData) {
        val event = AnalyticsEvent("chooser_item_click")
        // Every instance field goes in under its Java name, so renaming a field renames the
        // event's param. Static fields are skipped.
        ChooserAnalyticsData::class.java.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            event.addParam(it.get(data), it.name)
        }
        AnalyticUtils.getInstance().track(event)
    }
}
