package com.ixmebex.studio.impl.hairColor.presentor

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.ixmebex.studio.impl.common.errorHandling.AiToolError
import com.ixmebex.studio.impl.common.errorHandling.AiToolErrorMapper
import com.ixmebex.studio.impl.common.errorHandling.AiToolMode
import android.graphics.Color
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.hairColor.history.ImageCommand
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import garteto.history.HistoryManager
import com.ixmebex.studio.impl.common.presentation.delegation.ThumbHistoryChangeListener
import com.ixmebex.studio.impl.common.presentation.delegation.ThumbHistoryStateProvider
import garteto.editor.BeautifyEditorTool
import kotlinx.coroutines.CoroutineScope
import garteto.state.ImageState
import kotlinx.coroutines.launch
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.renlenex.picore.rendering.HairColorRenderer
import garteto.events.RelightEvent
import garteto.events.RelightEvents
import garteto.imaging.alphaApply
import garteto.imaging.ImageSizeCalculator
import java.io.File
import java.io.IOException

/** The hair-colour tool: its settings and mask use (kept across process death), the hair mask with its undo/redo history, and the result. */
class HairColorViewModel(private val savedStateHandle: SavedStateHandle, private val dataCacheProvider: DataCacheProvider) : ViewModel(),
    ThumbHistoryStateProvider, BeautifyEditorTool {
    private var renderer: HairColorRenderer? = null

    /** The masks that the tool went through, each cached as a file; undo and redo put one back into the mask. */
    val history = HistoryManager().apply { onCommandChanged = ThumbHistoryChangeListener(this@HairColorViewModel) { restoreMask(it as ImageCommand) } }

    override val scope: CoroutineScope get() = viewModelScope
    /**
     * This counts the masks pushed, naming their files mask_0, mask_1 and so on. It is never
     * reset, so names are not reused.
     */
    private var maskSteps = 0
    val events = RelightEvents()

    private val _resultPath = MutableLiveData<String>()
    val resultPath: LiveData<String> = _resultPath

    /** The hair is found by itself until a failure sends the tool to the brush. */
    class DrawerState(var mode: ToolMode = ToolMode.AUTO) {
        fun toolMode() = mode
    }

    class Dependencies(val errorMapper: AiToolErrorMapper)

    val drawerState = DrawerState()
    val dependencies = Dependencies(AiToolErrorMapper())
    private val _toolErrors = MutableLiveData<AiToolError>()
    val toolErrors: LiveData<AiToolError> = _toolErrors

    /** A failure of the hair finding: in manual mode the user brushes the hair. */
    fun sendEvent(event: AiToolError) {
        // Only MANUAL_MODE switches the tool to the brush. Any other error still goes to the
        // observers.
        if (event.mode == AiToolMode.MANUAL_MODE) drawerState.mode = ToolMode.BRUSH
        _toolErrors.value = event
    }

    fun showMessage(context: Context, text: String, long: Boolean) =
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

    private val _errorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    /**
     * When nothing is saved, a default is built on each read. It is stored only once something is
     * set.
     */
    var state: HairColor
        get() = savedStateHandle[STATE_KEY] ?: HairColor(false, false, null, DEFAULT_SATURATION, DEFAULT_SIZE, DEFAULT_OPACITY, DEFAULT_HARDNESS, DEFAULT_FADE, DEFAULT_COLOR)
        set(value) {
            savedStateHandle[STATE_KEY] = value
        }

    /** The hair mask of the image, of at most [MASK_SIDE] pixels on a side. */
    val maskSource: HairColorRenderer get() = checkNotNull(renderer)

    fun setSource(source: Bitmap) {
        val size = ImageSizeCalculator.calculate(Size(source.width, source.height), MASK_SIDE)
        // The renderer is made once per view model, so later sources are ignored.
        renderer = renderer ?: HairColorRenderer(source, size.width, size.height)
        // The first mask is pushed only once, as the base of the history. A recreated view does
        // not push it again.
        if (maskSteps == 0) maskSource.bitmap()?.let { pushMask(it) }
    }

    /** [mask] is now the hair mask; [isAutoCut] tells a detected mask from a brushed one. */
    fun updateMask(mask: Bitmap, isAutoCut: Boolean, mode: ToolMode) {
        // Both flags only ever turn on, so a later brushed mask keeps isAutoCutUsed.
        state = state.copy(isAutoCutUsed = state.isAutoCutUsed || isAutoCut, isBrushUsed = state.isBrushUsed || !isAutoCut)
        pushMask(mask)
    }

    private fun pushMask(mask: Bitmap) {
        // The step keeps an immutable ARGB_8888 copy, so later edits to the live mask do not
        // change it.
        val command = ImageCommand(dataCacheProvider, FileInfoHolder(HISTORY_DIRECTORY, "mask_${maskSteps++}"), ImageState(mask.copy(Bitmap.Config.ARGB_8888, false), HISTORY_DIRECTORY))
        history.pushCommand(command)
        // The command is in the history before its cache write starts.
        viewModelScope.launch { command.setState(null) }
    }

    /** Puts the mask of [command], read back from the cache, into the tool's mask and redraws. */
    private fun restoreMask(command: ImageCommand) {
        viewModelScope.launch {
            // Nothing is restored if the cache has no bitmap for the step.
            val bitmap = command.getState().bitmap ?: return@launch
            maskSource.bitmap()?.let { mask ->
                mask.eraseColor(Color.TRANSPARENT)
                mask.alphaApply(bitmap)
            }
            events.post(RelightEvent.FullRefresh)
        }
    }

    fun setFade(fade: Int) {
        state = state.copy(fade = fade)
    }

    /**
     * A null color falls back to DEFAULT_COLOR. A malformed one makes parseColor throw
     * IllegalArgumentException.
     */
    fun preview(): Bitmap = state.let { maskSource.render(Color.parseColor(it.color ?: DEFAULT_COLOR), it.saturation, it.fade) }

    /** Saves the recoloured image as a PNG in [directory]; its path becomes [resultPath]. */
    fun apply(directory: File) {
        try {
            // A directory that cannot be made goes to errorEvent through the catch below.
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            // The time in the name gives each apply its own file. Two applies in the same
            // millisecond would share one.
            val file = File(directory, "hair_color_${System.currentTimeMillis()}.png")
            // PNG is lossless, so the quality of 100 is ignored.
            file.outputStream().use { preview().compress(Bitmap.CompressFormat.PNG, 100, it) }
            _resultPath.value = file.path
        } catch (error: IOException) {
            _errorEvent.value = error
        }
    }

    companion object {
        const val STATE_KEY = "hair_color_key"
        const val MASK_SIDE = 1024
        const val HISTORY_DIRECTORY = "hair_color_history"
        const val DEFAULT_SATURATION = 100
        const val DEFAULT_SIZE = 30
        const val DEFAULT_OPACITY = 100
        const val DEFAULT_HARDNESS = 100
        const val DEFAULT_FADE = 70
        const val DEFAULT_COLOR = "#B03A2E"
    }
}
