/*
 * Finishes the skin-tone tool once the editor hands back its result. It copies the checked state
 * onto the result and reports an apply event with timing, connectivity, modification score, image
 * size and brush settings. It then marks the edit as applied and passes the result, with a
 * view-scaled matrix, to the shared view model. Analytics are skipped when the shared view model
 * or the tool analytics is absent, but the apply steps still run.
 */
package com.ixmebex.studio.impl.skinTone.presentation

import android.graphics.Matrix
import com.ixmebex.studio.impl.common.presentation.delegation.TabModesHistoryStateProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.analytics.ToolEventData
import garteto.editor.EditorResult
import garteto.events.EventParams2
import garteto.events.ImageDimensions
import garteto.events.ToolParams
import garteto.events.ToolUsageEvent
import garteto.extensions.orFalse
import garteto.network.NetworkUtils
import garteto.utils.hasChanges
import org.json.JSONArray

internal class SkinToneApplyAction(private val fragment: SkinToneFragment) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The caller must pass an EditorResult; any other type fails this cast before anything is
        // applied.
        val it = result as EditorResult
        // Falls back to false when the binding or its top navigation is null.
        it.isChecked = fragment.binding?.topNavigation?.isChecked() ?: false
        fragment.sharedViewModel()?.let { vm ->
            fragment.toolAnalytics()?.let { manualEdit ->
                val eventName = BeautifyTools.SKIN_TONE.toolName
                // Milliseconds since the view model's session timer started, so opening the tool
                // 12 seconds earlier gives 12000.
                val durationUiScreen =
                    System.currentTimeMillis() - fragment.skinToneViewModel().sessionTimer.startTime()
                val isConnected =
                    fragment.context?.let { context -> NetworkUtils.isConnected(context) }.orFalse()
                val skinToneViewModel = fragment.skinToneViewModel()
                val historyProvider = skinToneViewModel.historyProvider
                // Mode history counts as changed only when the history provider keeps per-tab mode
                // history; otherwise the score is computed as unchanged.
                val event = ToolUsageEvent(
                    eventName,
                    durationUiScreen,
                    isConnected,
                    skinToneViewModel.calculateModificationScore(
                        skinToneViewModel.currentToolMode(),
                        if (historyProvider is TabModesHistoryStateProvider) historyProvider.modeHistory.hasChanges() else false
                    ),
                    fragment.skinToneViewModel().toolAnalyticsInfo()
                )
                // A missing bitmap is reported as 0 x 0.
                val imageDim =
                    ImageDimensions(it.image.bitmap?.width ?: 0, it.image.bitmap?.height ?: 0)
                val toolEventData =
                    ToolEventData(vm.analyticsBaseParams(), event, imageDim)
                val params = EventParams2(
                    isAutoApplied = fragment.autoModeInfo()?.isAutoApplied(),
                    autoModePosition = fragment.autoModeInfo()?.selection?.position(),
                    isAutoModeUsed = fragment.autoModeInfo()?.isAutoModeUsed(),
                    isSegmentDetected = (fragment.skinToneViewModel().savedStateHandle.get<Boolean>("is_segment_detected") ?: false)
                )
                // One JSON entry holds the current brush settings, and the same array fills all
                // three ToolParams slots.
                val toolParams = JSONArray()
                toolParams.put(
                    mapOf(
                        Pair("size", skinToneViewModel.currentSkinTone().size),
                        Pair("opacity", skinToneViewModel.currentSkinTone().opacity),
                        Pair("hardness", skinToneViewModel.currentSkinTone().hardness),
                        Pair("amount", skinToneViewModel.currentSkinTone().amount)
                    )
                )
                val toolMetaParams = ToolParams(toolParams, toolParams, toolParams)
                manualEdit.trackApply(toolEventData, params, toolMetaParams, BeautifyTools.SKIN_TONE)
            }
        }
        fragment.skinToneViewModel().releaseDetectionCache()
        fragment.skinToneViewModel().onApplied()
        fragment.errorHandler.invokeCallback()
        val res = fragment.skinToneViewModel().imageProvider.previewInfo()
        fragment.errorHandler.invokeCallback()
        val matrix = Matrix(fragment.binding?.editorView?.transformationMatrix)
        // preScale applies the preview scale before the editor view's transform, so with scale 0.5
        // a result point (200, 100) becomes (100, 50) and then takes the view transform.
        matrix.preScale(res.scale, res.scale)
        fragment.sharedViewModel()?.applyResult(it, matrix)
    }
}
