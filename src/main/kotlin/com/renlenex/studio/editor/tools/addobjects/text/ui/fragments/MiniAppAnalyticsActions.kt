package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.editor.tools.addobjects.text.ui.data.MiniAppAnalyticsData
import garteto.events.AnalyticsEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * addParam takes the value first and the key second.
 */
private fun MiniAppAnalyticsData.event(name: String) = AnalyticsEvent(name)
    .addParam(miniAppName, "mini_app_name")
    .addParam(sessionId, "session_id")
    .addParam(itemName, "item_name")
    .addParam(selectedTone, "selected_tone")
    .addParam(entryPoint, "entry_point")

/** Tracks the text tool's change to the panel that [resultRef] holds. */
class PanelChangeAnalyticsAction(
    private val fragment: AddTextFragment,
    private val resultRef: Ref.ObjectRef<*>,
    private val data: MiniAppAnalyticsData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The "panel" param is null when the panel change did not finish.
        AnalyticUtils.getInstance(fragment).track(data.event("mini_app_panel_change").addParam(resultRef.element?.toString(), "panel"))
    }
}

/** Keeps the deep link that the text tool opened with as handled (it is not applied again), and tracks it with its result. */
class DeepLinkSaveAction(
    private val fragment: AddTextFragment,
    private val resultRef: Ref.ObjectRef<*>,
    private val data: MiniAppAnalyticsData,
    private val deepLinkValue: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Saved before tracking. With no arguments nothing is kept, and the link can be applied
        // again.
        fragment.arguments?.putString(AddTextFragment.HANDLED_DEEP_LINK, deepLinkValue)
        AnalyticUtils.getInstance(fragment).track(
            data.event("mini_app_deep_link_open").addParam(deepLinkValue, "deep_link").addParam(resultRef.element?.toString(), "result")
        )
    }
}
