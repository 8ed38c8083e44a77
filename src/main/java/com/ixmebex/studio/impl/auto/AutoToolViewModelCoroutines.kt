/*
 * These extension helpers let the auto tool view model push its settings and parameter state into
 * flow collectors and pull the bitmap from the finished online result.
 */
package com.ixmebex.studio.impl.auto

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector as n
import garteto.paramstate.ToolParamsState
import garteto.paramstate.ToolParamsStateData

private const val FADE_VALUE_KEY = "fade_value_key"

/**
 * Emits whatever getAuto resolves, so it falls back to history data when no settings are saved.
 */
internal suspend fun AutoToolViewModel.emitAuto(auto: n<BeautifyAuto>) {
    val autoData = getAuto()
    auto.emit(autoData)
}

internal suspend fun AutoToolViewModel.emitParams(paramsFlow: n<ToolParamsState>) {
    // Falls back to a fade of 70 when no value has been stored yet
    val fade = savedStateHandle.get<Int?>(FADE_VALUE_KEY) ?: 70
    val params = ToolParamsStateData(fade = fade)
    paramsFlow.emit(params)
}

internal suspend fun AutoToolViewModel.saveImageToGallery(): Bitmap {
    // Throws IllegalStateException when there is no result or the result has no bitmap, so call it
    // only after execution has produced output.
    return onlineToolResult.getResult()?.bitmap ?: error("Fail extract bitmap")
}
