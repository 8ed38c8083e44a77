package com.ixmebex.studio.impl.teethWhiten.presentation

import android.graphics.Bitmap
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.renlenex.picore.rendering.TeethWhitenRenderer
import garteto.events.RelightEvents
import garteto.imaging.ImageSizeCalculator
import java.io.File
import java.io.IOException

/** The teeth-whiten tool: its settings and mask use (kept across process death), the whiten mask, and the result. */
class TeethWhitenViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private var offlineTool: TeethWhitenRenderer? = null
    private val relightEvents = RelightEvents()
    val loadingState = garteto.loading.LoadingState()

    private val _resultPath = MutableLiveData<String>()
    val resultPath: LiveData<String> = _resultPath

    private val _errorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    var state: TeethWhiten
        get() = savedStateHandle[STATE_KEY] ?: TeethWhiten(false, false, null, DEFAULT_SIZE, DEFAULT_OPACITY, DEFAULT_HARDNESS, DEFAULT_WHITEN)
        set(value) {
            // Each change stores a whole new copy, so the saved state always holds the latest
            // value.
            savedStateHandle[STATE_KEY] = value
        }

    /** Starts the tool on [source], with an empty mask of at most [MASK_SIDE] pixels on a side. */
    fun setSource(source: Bitmap) {
        val size = ImageSizeCalculator.calculate(Size(source.width, source.height), MASK_SIDE)
        // A renderer built on the scaled mask size, replacing any earlier one for a new source.
        offlineTool = TeethWhitenRenderer(source, size.width, size.height)
    }

    /**
     * Throws IllegalStateException until setSource has run.
     */
    fun getOfflineTool(): TeethWhitenRenderer = checkNotNull(offlineTool)

    fun getRelightEvents(): RelightEvents = relightEvents

    /** [mask] is now the whiten mask; [isAutoCut] tells a detected mask from a brushed one. */
    fun applyMask(mask: Bitmap, isAutoCut: Boolean, mode: ToolMode) {
        // Both flags are sticky: a later mask of the other kind never clears one that is already
        // set.
        state = state.copy(isAutoCutUsed = state.isAutoCutUsed || isAutoCut, isBrushUsed = state.isBrushUsed || !isAutoCut)
    }

    fun setWhiten(whiten: Int) {
        state = state.copy(whiten = whiten)
    }

    /**
     * Renders again on every call, with no caching.
     */
    fun preview(): Bitmap = getOfflineTool().render(state.whiten)

    /** Saves the whitened image as a PNG in [directory]; its path becomes [resultPath]. */
    fun apply(directory: File) {
        try {
            // isDirectory goes first because mkdirs returns false for a directory that already
            // exists.
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            val file = File(directory, "teeth_whiten_${System.currentTimeMillis()}.png")
            // Saves a fresh render at the current whiten, not the last preview shown.
            file.outputStream().use { preview().compress(Bitmap.CompressFormat.PNG, 100, it) }
            _resultPath.value = file.path
        } catch (error: IOException) {
            // Only file errors reach errorEvent; a render failure propagates.
            _errorEvent.value = error
        }
    }

    companion object {
        const val STATE_KEY = "teeth_whiten_key"
        const val MASK_SIDE = 1024
        const val DEFAULT_SIZE = 30
        const val DEFAULT_OPACITY = 100
        const val DEFAULT_HARDNESS = 100
        const val DEFAULT_WHITEN = 70
    }
}
