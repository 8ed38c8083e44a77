package garteto.shareanalytics

import android.content.Context
import com.renlenex.opjectexportanalytics.api.Destination
import com.renlenex.studio.ShareItem
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The share screens' analytics: a saved item, and the export event's parameters. */
object ShareAnalyticsHelper {
    /**
     * addParam takes the value first, then the name; the type is the export type's enum name in
     * lower case.
     */
    @JvmStatic
    fun trackSave(context: Context?, item: ShareItem, destination: String, source: String) =
        AnalyticUtils.getInstance(context).track(
            AnalyticsEvent("share_save").addParam(destination, "destination").addParam(source, "source")
                .addParam(item.sessionId, "sid").addParam(item.exportDataType.name.lowercase(), "type"),
        )

    /** The export event's parameters: the [base] ones, then the item's, where it went and from which screen. */
    @JvmStatic
    fun createEventParams(base: Map<String, Any?>, item: ShareItem, destination: Destination, isSaved: Boolean, source: String) =
        base + mapOf(
            "destination" to destination.value, "saved" to isSaved, "source" to source, "sid" to item.sessionId,
            "type" to item.exportDataType.name.lowercase(),
        )
}

/** The export analytics of a share session: the parameters that every export event carries, and the event. */
class ExportAnalytics(private val origin: String = "share") {
    /**
     * The base of every export event; the keys that createEventParams adds win over these on a
     * clash.
     */
    fun collectBaseParams(): Map<String, Any?> = mapOf("origin" to origin)

    /**
     * Uses the instance obtained without a context, unlike trackSave.
     */
    fun track(params: Map<String, Any?>) = AnalyticUtils.getInstance().track(AnalyticsEvent("export_done", params))
}
