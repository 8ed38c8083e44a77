package com.ixmebex.studio.impl.reshape.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import com.renlenex.picore.rendering.ReshapeRenderer

/** The reshape tool: the chosen brush (kept across process death), the reshaped image, and whether a brush's tooltip is up. */
class ReshapeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private var renderer: ReshapeRenderer? = null

    private val _toolTipVisible = MutableLiveData(false)
    val toolTipVisible: LiveData<Boolean> = _toolTipVisible

    fun getSelectedTool(): ReshapeTool = savedStateHandle[TOOL_KEY] ?: ReshapeTool.MOVE

    fun selectTool(tool: ReshapeTool) {
        savedStateHandle[TOOL_KEY] = tool
        _toolTipVisible.value = true
    }

    fun dismissToolTip() {
        _toolTipVisible.value = false
    }

    fun setSource(source: Bitmap) {
        if (renderer == null) renderer = ReshapeRenderer(source)
    }

    fun image(): Bitmap = checkNotNull(renderer).image

    /** The chosen brush drawn from ([x], [y]) by ([dx], [dy]), in image pixels; its radius a tenth of the image's width. */
    fun brush(x: Float, y: Float, dx: Float, dy: Float) {
        val renderer = checkNotNull(renderer)
        val radius = renderer.image.width / 10f
        when (getSelectedTool()) {
            ReshapeTool.MOVE -> renderer.move(x, y, dx, dy, radius)
            ReshapeTool.SQUEEZE -> renderer.scale(x, y, radius, -STRENGTH)
            ReshapeTool.INFLATE -> renderer.scale(x, y, radius, STRENGTH)
            ReshapeTool.RESTORE -> renderer.restore(x, y, radius)
        }
    }

    companion object {
        const val TOOL_KEY = "reshape_tool"
        const val STRENGTH = 0.3f
    }
}
