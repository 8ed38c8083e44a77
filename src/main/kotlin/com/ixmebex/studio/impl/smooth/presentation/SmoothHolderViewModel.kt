package com.ixmebex.studio.impl.smooth.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.renlenex.picore.rendering.SmoothRenderer
import java.io.File
import java.io.IOException

/** The smooth-skin tool: the fade of the auto mode (kept across process death) and the smoothed results. */
class SmoothHolderViewModel(savedStateHandle: SavedStateHandle) : AiToolsHolderViewModel(savedStateHandle) {

    private val _smoothLiveData = MutableLiveData<Smooth>()
    val smoothLiveData: LiveData<Smooth> = _smoothLiveData

    /**
     * Read from the saved state on every access; 70 until first set.
     */
    var fade: Int
        get() = savedStateHandle[FADE_KEY] ?: DEFAULT_FADE
        set(value) {
            savedStateHandle[FADE_KEY] = value
        }

    /** Smooths [source] by [fade] percent (only under [mask], when there is one) and saves it as a PNG in [directory]. */
    fun applySmooth(source: Bitmap, mask: Bitmap?, fade: Int, isAutoModeUsed: Boolean, directory: File) {
        try {
            val result = SmoothRenderer.render(source, fade, mask)
            // isDirectory goes first because mkdirs returns false for a directory that already
            // exists.
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            // The timestamp name keeps each apply from overwriting an earlier result.
            val file = File(directory, "smooth_${System.currentTimeMillis()}.png")
            file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // setValue must run on the main thread, so this method must be called there.
            _smoothLiveData.value = Smooth(file.path, isAutoModeUsed, fade)
        } catch (error: IOException) {
            // Only file errors are reported; a failure in render propagates to the caller.
            postError(error)
        }
    }

    companion object {
        const val FADE_KEY = "fade_value_key"
        const val DEFAULT_FADE = 70
    }
}
