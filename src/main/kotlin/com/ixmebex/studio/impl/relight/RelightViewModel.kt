package com.ixmebex.studio.impl.relight

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.common.errorHandling.ApplyType
import com.ixmebex.studio.impl.makeup.core.MakeupDetectionRepo
import com.renlenex.picore.rendering.RelightRenderer
import garteto.events.RelightEvent
import garteto.events.RelightEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relight: a light on the face, at a point (the face's centre until one is tapped), of a size (percent of the image's
 * shorter side) and a brightness; the face's settings are kept in the saved state.
 */
class RelightViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val events = RelightEvents()
    val errors = MutableLiveData<Throwable>()
    val applyType = MutableLiveData<ApplyType>()
    val loading = MutableLiveData(false)
    val close = MutableLiveData<Unit>()
    var result: Bitmap? = null
        private set
    private var source: Bitmap? = null
    private var rendering: Job? = null
    private val data: RelightData = savedStateHandle[DATA_KEY] ?: RelightData(arrayListOf(RelightFaceData()))
    val face: RelightFaceData get() = data.states[data.currentSelectedFaceIndex]

    fun setSource(bitmap: Bitmap) {
        source = bitmap
        events.value = RelightEvent.SessionReset
        if (face.point == null) {
            val faces = MakeupDetectionRepo().apply { detect(bitmap, 1f) }.makeupDetectionOutputs?.landmarkModelList.orEmpty()
            // Without a face the light starts at the centre, and the user is told to place it
            if (faces.isEmpty()) applyType.value = ApplyType.Notification
            face.point = faces.firstOrNull()?.let { PointF(it.exactCenterX(), it.exactCenterY()) } ?: PointF(bitmap.width / 2f, bitmap.height / 2f)
        }
        render()
    }

    fun lightAt(x: Float, y: Float) {
        face.point = PointF(x, y)
        events.value = RelightEvent.ViewRefresh
        render()
    }

    fun setSize(size: Int) {
        face.size = size
        render()
    }

    fun setBrightness(brightness: Int) {
        face.brightness = brightness
        render()
    }

    fun cancel() {
        close.value = Unit
    }

    private fun render() {
        val bitmap = source ?: return
        val face = face
        val point = face.point ?: return
        savedStateHandle[DATA_KEY] = data
        rendering?.cancel()
        rendering = viewModelScope.launch {
            loading.value = true
            try {
                result = withContext(Dispatchers.Default) {
                    RelightRenderer.render(bitmap, point.x, point.y, minOf(bitmap.width, bitmap.height) * face.size / 100f, face.brightness)
                }
                events.value = RelightEvent.FullRefresh
            } catch (e: Exception) {
                if (e !is kotlinx.coroutines.CancellationException) errors.value = e
            } finally {
                loading.value = false
            }
        }
    }

    companion object {
        const val DATA_KEY = "relight_data"
    }
}
