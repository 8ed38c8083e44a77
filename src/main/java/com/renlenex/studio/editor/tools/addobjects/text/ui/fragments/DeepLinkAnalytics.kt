/*
 * Serves as a completion callback that ignores the Throwable it receives. It packs the fragment's
 * mini-app name, item name, item source and entry point into MiniAppAnalyticsData, turning null
 * strings into empty ones, and hands the data to a DeepLinkSaveAction.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import com.renlenex.studio.editor.tools.addobjects.text.ui.data.MiniAppAnalyticsData
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import kotlin.jvm.internal.Ref
import garteto.coroutines.CoroutineLauncher
import garteto.ids.IdGenerator

class DeepLinkAnalytics(
    private val fragment: AddTextFragment,
    private val resultRef: Ref.ObjectRef<*>,
    private val deepLinkValue: String
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val data = MiniAppAnalyticsData(
            miniAppName = fragment.itemViewModel().miniAppName ?: "",
            sessionId = IdGenerator.generate("toString(...)"),
            itemName = fragment.itemName ?: "",
            selectedTone = (fragment.item as TextItem?)?.source ?: "",
            entryPoint = fragment.entryPoint
        )
        // The action waits until the fragment is resumed, and it shares resultRef and the deep
        // link value with this callback's caller.
        CoroutineLauncher.launchWhenResumed(fragment, DeepLinkSaveAction(fragment, resultRef, data, deepLinkValue))
    }
}
