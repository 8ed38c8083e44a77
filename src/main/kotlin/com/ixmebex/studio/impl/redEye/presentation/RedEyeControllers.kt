package com.ixmebex.studio.impl.redEye.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import garteto.gesture.DrawEvent
import garteto.graph.RedEyeGraphService
import garteto.ui.AnalyticsUseCase

/** The image that the red-eye tool works on, at full size, and the requests to draw it again. */
class ImageScaleController {
    var sourceBitmap: Bitmap? = null
    private val drawEvents = MutableLiveData<DrawEvent>()

    /** How the tool's image is scaled from the shown one: the tool works on the image at its size. */
    class ScaleInfoData(val scale: Float)

    fun getScaleInfoData() = ScaleInfoData(1f)

    fun drawEventLiveData(): LiveData<DrawEvent> = drawEvents

    fun setDrawEvent(event: DrawEvent) {
        drawEvents.value = event
    }

    fun postDrawEvent(event: DrawEvent) {
        drawEvents.postValue(event)
    }
}

/** Whether the tool's bar is locked. */
class EditorTool {
    private val locked = MutableLiveData(false)

    fun lockedLiveData(): LiveData<Boolean> = locked

    fun setLocked(value: Boolean) {
        locked.value = value
    }
}

/** Runs work on the renderer's red-eye drawing. */
class ImageProcessor(private val graph: RedEyeGraphService) {
    fun execute(block: ImageProcessor.() -> Unit) = block()

    /** Drops the drawn fix: the plain image shows. */
    fun resetMask() {
        graph.result = null
    }
}

/** The tool's analytics. */
class ToolTracking(val tracker: AnalyticsUseCase = AnalyticsUseCase())

/** What the tool's screen shows. */
/** The red-eye tool's parameters. */
data class RedEyeParams(val isHqPrepared: Boolean = false)

data class RedEyeUiState(val isSliderVisible: Boolean = true)
