/*
 * Serves as a completion callback that ignores its Throwable. It packs the fragment's mini-app
 * name, item name, item source and entry point into MiniAppAnalyticsData, using empty strings for
 * nulls, and passes the data with resultRef to PanelChangeAnalyticsAction.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import com.renlenex.studio.editor.tools.addobjects.text.ui.data.MiniAppAnalyticsData
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import kotlin.jvm.internal.Ref
import garteto.coroutines.CoroutineLauncher
import garteto.ids.IdGenerator

class PanelChangeAnalytics(
    private val fragment: AddTextFragment,
    private val resultRef: Ref.ObjectRef<*>
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val data = MiniAppAnalyticsData(
            miniAppName = fragment.itemViewModel().miniAppName ?: "",
            sessionId = IdGenerator.generate("toString(...)"),
            itemName = fragment.itemName ?: "",
            selectedTone = (fragment.item as TextItem?)?.source ?: "",
            entryPoint = fragment.entryPoint
        )
        // Deferred until the fragment is at least started.
        CoroutineLauncher.launchWhenStarted(fragment, PanelChangeAnalyticsAction(fragment, resultRef, data))
    }
}
